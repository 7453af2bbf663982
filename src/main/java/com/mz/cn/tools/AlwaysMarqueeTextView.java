/*
 * A TextView that always reports itself as focused. Views using marquee ellipsizing keep scrolling
 * without holding real focus.
 */
package com.mz.cn.tools;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

public class AlwaysMarqueeTextView extends TextView {   
    public AlwaysMarqueeTextView(Context con){   
        super(con);   
    }   
       
    public AlwaysMarqueeTextView(Context con,AttributeSet attrs){   
        super(con, attrs);   
    }   
       
    public AlwaysMarqueeTextView(Context con,AttributeSet attrs,int defStyle){   
        super(con,attrs, defStyle);   
    }      
    @Override   
    public boolean isFocused() {
            return true;
    } 
}
