/*
 * Builds wrappers that pair a listener with a NetResponse class: getParser creates a fresh
 * instance of the runtime subclass and stores both values in it. The instance it is called on only
 * serves as a template.
 */
package com.jalsania.mobile.library.xnet.parser;

import unnamed.ErrorToaster;
import unnamed.NetResponse;
import unnamed.XNetCallback;
import unnamed.XNetListener;
import unnamed.XNetResponseFilter;

/**
 * 数据解释类
 */
public abstract class XNetParser implements XNetListener, XNetResponseFilter {
	private Class<? extends NetResponse> clazz;
	private XNetListener listener;

	protected Class<? extends NetResponse> getXNetBeanClass() {
		return clazz;
	}

	protected XNetListener getListener() {
		return listener;
	}

	public final XNetListener getParser(XNetListener listener, Class<? extends NetResponse> clazz) {
		// 创建一个同类型的解析器包裹传入的监听器
		XNetParser baseParser = null;
		try {
			// Needs an accessible no-argument constructor; if this fails, the caller's listener is
			// returned unwrapped, even when null.
			baseParser = (XNetParser) this.getClass().newInstance();
		} catch (InstantiationException e) {
			ErrorToaster.error(this, e.getMessage());
		} catch (IllegalAccessException e) {
			ErrorToaster.error(this, e.getMessage());
		}
		if (baseParser != null) {
			if (listener == null) {
				listener = new XNetCallback();
			}
			baseParser.listener = listener;
			baseParser.clazz = clazz;
			return baseParser;
		} else {
			return listener;
		}
	}
}
