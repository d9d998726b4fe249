/*
 * Grid view that measures to the full height of all its rows rather than to a bounded height.
 */
package com.nordatix.android.gzrenshe.payPassword;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.GridView;

public class ExpandGridView extends GridView{
	
	 public ExpandGridView(Context context, AttributeSet attrs) {  
	        super(context, attrs);  
	    }  
	  
	  public ExpandGridView(Context context) {  
	        super(context);  
	    }  
	  
	  @Override
	  public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {  
	        // AT_MOST with a near-maximal size lets every row fit. The shift keeps the size within
	        // a MeasureSpec's size bits, because its top two bits hold the mode.
	        int expandSpec = MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2,  
	                MeasureSpec.AT_MOST);  
	        super.onMeasure(widthMeasureSpec, expandSpec);  
	    }  

}
