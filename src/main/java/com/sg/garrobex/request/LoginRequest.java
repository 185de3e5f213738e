/*
 * Sends the user id under the "log" alias or the "Login" name, and hands the session id parsed
 * from the reply to responseHandle.
 */
package com.sg.garrobex.request;

import com.sg.zalteZo.request.StringUtil;

public abstract class LoginRequest extends ClientBaseRequest {
	
	private int userId;
	
	public LoginRequest(int userId) {
		super();
		this.userId = userId;
	}

	@Override
	public String getAlias() {
		return "log";
	}

	@Override
	public String getName() {
		return "Login";
	}

	@Override
	public void parseResponse(String response) throws Exception {
		Object[] objs = StringUtil.resolver(response, long.class);
		try {
			responseHandle((Long) objs[0]);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	public abstract void responseHandle(long sessionId);

	@Override
	public String toRequest() {
		// useAlias comes from the base class; with it set and user id 42 this yields "log#42".
		return StringUtil.build((useAlias ? getAlias() : getName()), userId);
	}
}
