/*
 * Carries one detail row as five String values, each starting as an empty string so getters return
 * "" until set; AAE202 and AAE180 are held as text, so any counting or summing needs parsing
 * first.
 */
package com.nordatix.android.gzrenshe.bean;

public class YlzrmxBean {
    private String AAE001 = "";//业务流水号
    private String AAE041 = "";//生效开始时间
    private String AAE042 = "";//生效结束时间
    private String AAE202 = "";//查询对象数
    private String AAE180 = "";//金额

    public String getAAE001() {
        return AAE001;
    }

    public void setAAE001(String AAE001) {
        this.AAE001 = AAE001;
    }

    public String getAAE041() {
        return AAE041;
    }

    public void setAAE041(String AAE041) {
        this.AAE041 = AAE041;
    }

    public String getAAE042() {
        return AAE042;
    }

    public void setAAE042(String AAE042) {
        this.AAE042 = AAE042;
    }

    public String getAAE202() {
        return AAE202;
    }

    public void setAAE202(String AAE202) {
        this.AAE202 = AAE202;
    }

    public String getAAE180() {
        return AAE180;
    }

    public void setAAE180(String AAE180) {
        this.AAE180 = AAE180;
    }
}
