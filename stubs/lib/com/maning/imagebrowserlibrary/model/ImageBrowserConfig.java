// Stand-in for MNImageBrowser 1.2.x (com.maning.imagebrowserlibrary): the page change animation
// (Transform_DepthPage: the leaving page fades and shrinks behind the next) and the indicator
// (Indicator_Number: "2/5" over the images).
package com.maning.imagebrowserlibrary.model;

public class ImageBrowserConfig {

    public enum TransformType {
        Transform_DepthPage
    }

    public enum IndicatorType {
        Indicator_Number
    }
}
