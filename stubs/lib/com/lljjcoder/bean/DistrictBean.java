// Stand-in for the city picker 5.x (com.lljjcoder): a picked district. The picker offers provinces
// and cities only (the PRO_CITY wheel type), so onSelected gets an empty one.
package com.lljjcoder.bean;

public class DistrictBean {
}
