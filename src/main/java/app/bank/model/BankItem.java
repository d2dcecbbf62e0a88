/*
 * Holds a title, a subtitle and optional extra text. The two-argument constructor leaves extra
 * null, so getExtra returns null for items built that way.
 */
package app.bank.model;

public class BankItem {
	
	public String title;
	public String subtitle;
	public String extra;

    public BankItem(String title, String subtitle) {
        this.title = title;
        this.subtitle = subtitle;
    }

    public String getExtra() {
        return extra;
    }

    public String getSubtitle() {
        return subtitle;
    }

    public String getTitle() {
        return title;
    }

    public BankItem(String title, String subtitle, String extra) {
        this.title = title;
        this.subtitle = subtitle;
        this.extra = extra;
    }
}
