package com.telnevio.android.reelcinemas.models;

/**
 * A row of the account menu: its name and two drawable resource ids.
 */
public class AccountsInfo {
    private String name;
    private Integer icon;
    private Integer arrow;

    public AccountsInfo(String name, Integer icon, Integer arrow) {
        this.name = name;
        this.icon = icon;
        this.arrow = arrow;
    }

    public String getName() {
        return name;
    }

    public Integer getIcon() {
        return icon;
    }

    public Integer getArrow() {
        return arrow;
    }
}
