/*
 * Describes one network command: names, a serialiser, a reply parser and a failure callback.
 */
package com.sg.garrobex.request;

/**
 * A request HttpClient can send. The caller subclasses one of the requests, handles its reply and
 * failed.
 */
public abstract class ClientBaseRequest {

	/**
	 * Whether the command goes out under its short alias ("reg") or its full name ("Register").
	 */
	protected boolean useAlias = true;

	public abstract String getAlias();

	public abstract String getName();

	/**
	 * The command and its fields in the StringUtil wire format, before Base64.
	 */
	public abstract String toRequest();

	/**
	 * Throws when the reply can't be parsed.
	 */
	public abstract void parseResponse(String response) throws Exception;

	/**
	 * @param code the HTTP status of an error reply, or -1 when no reply came
	 */
	public abstract void failed(int code);
}
