/*
 * Template for packet builders: build always runs prepare before toJson, so toJson can rely on the
 * parts that prepare creates and normalizes.
 */
package unnamed;

/**
 * 数据包生成器，生成最终发送的JSONString，供最后发送的工具使用
 * 
 * 
 */
public abstract class PayloadBuilder {

    /**
     * 获取发送的JSONString
     */

    public final String build() {
        prepare();
        return toJson();
    }

    /**
     * 准备数据，包括创建对象，格式化对象
     */
    protected abstract void prepare();

    /**
     * 生成最终的JSONString
     */
    protected abstract String toJson();

}
