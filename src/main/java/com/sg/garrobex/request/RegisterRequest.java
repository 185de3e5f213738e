/*
 * Sends a new user's name, head id, device serial, device info and channel, then passes the user
 * id and session id parsed from the reply to responseHandle.
 */
package com.sg.garrobex.request;

import com.sg.zalteZo.request.StringUtil;

public abstract class RegisterRequest extends ClientBaseRequest {
	
	public RegisterRequest(String name, int head, String iMEI, String deviceInfo, byte channel) {
		super();
		this.name = name;
		this.head = head;
		IMEI = iMEI;
		this.deviceInfo = deviceInfo;
		this.channel = channel;
	}

	@Override
	public String getAlias() {
		return "reg";
	}

	@Override
	public String getName() {
		return "Register";
	}

	@Override
	public void parseResponse(String response) throws Exception {
		Object[] objs = StringUtil.resolver(response, int.class, long.class);
		try {
			responseHandle((Integer) objs[0], (Long) objs[1]);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	public abstract void responseHandle(int userId, long sessionId);

	@Override
	public String toRequest() {
		// Fields go out in this order. A null name or IMEI leaves an empty field, as in
		// "reg##3#...". The byte channel is written as its decimal value.
		return StringUtil.build((useAlias ? getAlias() : getName()), name, head, IMEI, deviceInfo, channel);
	}
	
	private String name; // 用户名
	private int head; // 头像id
	private String IMEI; // 手机串号
	private String deviceInfo; // 设备信息
	private byte channel; // 渠道
}
