// Stand-in for the city picker 5.x (com.lljjcoder): a picked city, its name and its
// 6-digit administrative region code as the id (from the app's assets/city.json).
package com.lljjcoder.bean;

public class CityBean {

    private final String id;
    private final String name;

    public CityBean(String id, String name) {
        this.id = id;
        this.name = name;
    }

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }
}
