/*
 * Builds the config request as the alias or name plus the user id, and splits the reply into four
 * fields that go to the subclass's responseHandle.
 */
package com.sg.garrobex.request;

import com.sg.zalteZo.request.StringUtil;

public abstract class ConfigRequest extends ClientBaseRequest {
	private int userId; 
	
	public ConfigRequest(int userId) {
		super();
		this.userId = userId;
	}

	
	@Override
	public String getAlias() {
		return "fc";
	}

	@Override
	public String getName() {
		return "Config";
	}

	@Override
	public void parseResponse(String response) throws Exception {
		// This call sits outside the try, so a reply that does not split into exactly four
		// #-separated fields throws to the caller. Only errors from the casts or from
		// responseHandle are caught and printed.
		Object[] objs = StringUtil.resolver(response, String.class, int.class, boolean.class, String.class);
		try {
			responseHandle((String) objs[0], (Integer) objs[1], (Boolean) objs[2], (String) objs[3]);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	public abstract void responseHandle(String http, int port, boolean all, String verCode);

	@Override
	public String toRequest() {
		return StringUtil.build((useAlias ? getAlias() : getName()), userId);
	}
}
