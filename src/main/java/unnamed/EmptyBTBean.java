package unnamed;

import com.jalsania.obnotix.network.entity.BTBean;

/**
 * 默认的 BTBean 子类。
 */
public class EmptyBTBean extends BTBean {

}
