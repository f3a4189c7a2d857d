package com.talriza.app.childguard_v2.bean;

/**
 * A command for the watch, sent as JSON in the form field "json" to the watch-command service.
 * cmd holds the command's content, id the watch's member id and seq the command number.
 */
public class CmdRequest<T> {
	private String token;
	private T cmd;
	private String id;
	private String seq;

	public void setToken(String token) {
		this.token = token;
	}

	public void setCmd(T cmd) {
		this.cmd = cmd;
	}

	public void setId(String id) {
		this.id = id;
	}

	public void setSeq(String seq) {
		this.seq = seq;
	}
}
