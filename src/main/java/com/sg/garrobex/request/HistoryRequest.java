package com.sg.garrobex.request;

import com.sg.zalteZo.request.StringUtil;

public abstract class HistoryRequest extends ClientBaseRequest {
	private int userId;
	private long sessionId;
	
	
	public HistoryRequest(int userId, long sessionId) {
		super();
		this.userId = userId;
		this.sessionId = sessionId;
	}

	@Override
	public String getAlias() {
		return "history";
	}

	@Override
	public String getName() {
		return "History";
	}

	@Override
	public void parseResponse(String response) throws Exception {
		// The reply is one two-dimensional field like "[[a|b]|[c|d]]". Rows are split on "]|[" and
		// cells on "|", and the cells stay strings.
		Object[] objs = StringUtil.resolver(response, String[][].class);
		try {
			responseHandle((String[][]) objs[0]);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 *  LOGID 流水id
	 *  CRTDT 时间
	 *  RANK 排名
	 *  GUID 用户ID
	 *  PLG 平台
	 *  CHNL 渠道
	 *  TEL 电话
	 *  NICKNAME 昵称
	 *  COIN 玩家货币
	 *  PROPS 玩家道具
	 *  SCORE 玩家分数
	 *  FILE_URL 头像URL
	 * @param history
	 */
	public abstract void responseHandle(String[][] history);

	@Override
	public String toRequest() {
		// The server reads userId then sessionId in this order, e.g. "history#7#123".
		return StringUtil.build((useAlias ? getAlias() : getName()), userId, sessionId);
	}
}
