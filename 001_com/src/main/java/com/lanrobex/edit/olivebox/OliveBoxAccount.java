package com.lanrobex.edit.olivebox;

/**
 * The signed-in account as the disk server describes it: user name, e-mail, last sign-in time.
 */
public class OliveBoxAccount {
	private String name;
	private String email;
	private String lasttime;

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getEmail() {
		return email;
	}

	public void setEmail(String email) {
		this.email = email;
	}

	public String getLasttime() {
		return lasttime;
	}

	public void setLasttime(String lasttime) {
		this.lasttime = lasttime;
	}
}
