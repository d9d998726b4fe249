// Stand-in for Banner 1.4.x (com.youth.banner): the page change animations a Banner can use
// (Accordion: the leaving page folds towards its outer edge while the next one unfolds).
package com.youth.banner;

import android.support.v4.view.ViewPager;
import android.view.View;

public class Transformer {

    public static Class<? extends ViewPager.PageTransformer> Accordion = AccordionTransformer.class;

    public static class AccordionTransformer implements ViewPager.PageTransformer {

        @Override
        public void transformPage(View page, float position) {
            if (position < -1 || position > 1) {
                page.setScaleX(1);
                return;
            }
            page.setPivotX(position < 0 ? 0 : page.getWidth());
            page.setScaleX(position < 0 ? 1 + position : 1 - position);
        }
    }
}
