/*
 * Requests a channel for a game id and passes the single integer in the reply to responseHandle.
 */
package com.sg.garrobex.request;

import com.sg.zalteZo.request.StringUtil;

public abstract class GetChannelRequest extends ClientBaseRequest {
	
	
	private String gameId;
	
	
	
	public GetChannelRequest(String gameId) {
		super();
		this.gameId = gameId;
	}



	@Override
	public String getAlias() {
		return "c";
	}

	@Override
	public String getName() {
		return "GetChannel";
	}

	@Override
	public void parseResponse(String response) throws Exception {
		// A reply such as "3" yields channelId 3. A non-numeric reply makes the parse throw out of
		// this method, before the try.
		Object[] objs = StringUtil.resolver(response, int.class);
		try {
			responseHandle((Integer) objs[0]);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	
	public abstract void responseHandle(int channelId);

	@Override
	public String toRequest() {
		return StringUtil.build((useAlias ? getAlias() : getName()), gameId);
	}
}
