/*
 * Asks for a ranking with the user id and session id. The reply carries the caller's rank and
 * score plus a table of records, all passed on to responseHandle.
 */
package com.sg.garrobex.request;

import com.sg.zalteZo.request.StringUtil;

public abstract class ToptenzRequest extends ClientBaseRequest {
	private int userId;
	private long sessionId;
	
	
	public ToptenzRequest(int userId, long sessionId) {
		super();
		this.userId = userId;
		this.sessionId = sessionId;
	}


	@Override
	public String getAlias() {
		return "top";
	}


	@Override
	public String getName() {
		return "Toptenz";
	}


	@Override
	public void parseResponse(String response) throws Exception {
		// A reply like "2#350#[[a|10]|[b|9]]" gives rank 2, score 350 and the rows {a,10} and
		// {b,9}.
		Object[] objs = StringUtil.resolver(response, int.class, long.class, String[][].class);
		try {
			responseHandle((Integer) objs[0], (Long) objs[1], (String[][]) objs[2]);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}


	public abstract void responseHandle(int myRank, long myScore, String[][] records);


	@Override
	public String toRequest() {
		return StringUtil.build((useAlias ? getAlias() : getName()), userId, sessionId);
	}
}
