/*
 * Submits a score with the user id and session id, then hands the user id and session id parsed
 * from the reply to responseHandle.
 */
package com.sg.garrobex.request;

import com.sg.zalteZo.request.StringUtil;

public abstract class SubmitRequest extends ClientBaseRequest {
	
	private int userId; 
	private long sessionId; 
	private int score;
	
	public SubmitRequest(int userId, long sessionId, int score) {
		super();
		this.userId = userId;
		this.sessionId = sessionId;
		this.score = score;
	}

	@Override
	public String getAlias() {
		return "sub";
	}

	@Override
	public String getName() {
		return "Submit";
	}

	@Override
	public void parseResponse(String response) throws Exception {
		// A reply like "5#901" gives userId 5 and sessionId 901.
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
		// With useAlias set, user 5, session 900 and score 120, this yields "sub#5#900#120".
		return StringUtil.build((useAlias ? getAlias() : getName()), userId, sessionId, score);
	}
}
