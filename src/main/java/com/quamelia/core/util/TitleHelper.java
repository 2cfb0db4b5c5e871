/*
 * Fills a shared title bar layout, found through the ids tv_title, tv_title_right and iv_back
 * inside an Activity or a View. Each static setter changes one element and assumes its view
 * exists. Builder collects title text, icons, visibility and click handlers, and process applies
 * them in one pass. Lookups go through UI.findById, so a missing id gives null, and only process
 * checks for that.
 */
package com.quamelia.core.util;

import android.app.Activity;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.quamelia.core.R;

import me.yokeyword.fragmentation.SupportHelper;

public class TitleHelper {
    public static void setTitleText(View view,String content){
        TextView textView = UI.create(view).findById(R.id.tv_title);
        textView.setText(content);
    }

    /**
     * Clears the right-hand text and places the drawable at the left edge of that TextView.
     */
    public static void setRightIcon(View view,int resId){
        TextView tv_title_right = UI.create(view).findById(R.id.tv_title_right);
        tv_title_right.setText("");
        tv_title_right.setCompoundDrawablesWithIntrinsicBounds(view.getResources().getDrawable(resId), null, null, null);
    }

    public static void setLeftIcon(View view,int resId){
        ImageView iv_back = UI.create(view).findById(R.id.iv_back);
        iv_back.setImageResource(resId);
    }

    public static void setLeftIcon(View view,int resId,View.OnClickListener onClickListener){
        ImageView iv_back = UI.create(view).findById(R.id.iv_back);
        iv_back.setImageResource(resId);
        iv_back.setOnClickListener(onClickListener);
    }

    public static void setTitleRightText(View view,String content){
        TextView textView = UI.create(view).findById(R.id.tv_title_right);
        textView.setText(content);
    }

    public static void setTitleRightText(View view,String content,int color){
        TextView textView = UI.create(view).findById(R.id.tv_title_right);
        textView.setText(content);
        textView.setTextColor(color);
    }

    public static Builder create(Activity activity){
        return new Builder(activity);
    }

    public static Builder create(View view){
        return new Builder(view);
    }

    /**
     * Each setter returns the builder, and no view changes until process is called. showLeft
     * starts true and showRight false, so the right element ends up hidden unless showRight(true)
     * is set, even when right text was given.
     */
    public static class Builder{

        /**
         * Either an Activity or a View; process treats anything that is not an Activity as a View.
         */
        private Object host;
        private String rightText;
        private String titleText;
        private int rightRes;
        private int leftRes;
        private boolean showRight;
        private boolean showLeft=true;
        private View.OnClickListener leftIconClickListener;
        private View.OnClickListener rightIconClickListener;

        private Builder(Object host){
            this.host = host;
        }

        public Builder title(String titleText){
            this.titleText = titleText;
            return this;
        }
        public Builder titleRight(String content){
            this.rightText = content;
            return this;
        }

        public Builder titleRightRes(int drawleft){
            this.rightRes = drawleft;
            return this;
        }

        public Builder titleLeftRes(int drawleft){
            this.leftRes = drawleft;
            return this;
        }

        public Builder leftIconClick(View.OnClickListener leftIconClickListener){
            this.leftIconClickListener = leftIconClickListener;
            return this;
        }

        public Builder rightIconClick(View.OnClickListener rightIconClickListener){
            this.rightIconClickListener = rightIconClickListener;
            return this;
        }

        public Builder showRight(boolean bool){
            this.showRight = bool;
            return this;
        }

        public Builder showLeft(boolean bool){
            this.showLeft = bool;
            return this;
        }

        /**
         * Sets the title even when titleText is null, which clears it. Existing right text is kept
         * when rightText is empty, and a right drawable is added only for a non-zero resource. If
         * tv_title is missing, the method stops after those steps, so visibility and click
         * handlers stay unchanged while the right text and icon are already applied.
         */
        public void process(){
            UI ui = null;
            if(host instanceof Activity){
                ui = UI.create((Activity)host);
            }else {
                ui = UI.create((View)host);
            }
            TextView tv_title = ui.findById(R.id.tv_title);
            if(tv_title!=null){
                tv_title.setText(titleText);
            }
            TextView tv_title_right = ui.findById(R.id.tv_title_right);
            if(tv_title_right!=null){
                if(!TextUtils.isEmpty(rightText)){
                    tv_title_right.setText(rightText);
                }

                if(rightRes!=0){
                    Drawable drawable;
                    if(host instanceof Activity){
                        drawable = ((Activity) host).getResources().getDrawable(rightRes);
                    }else {
                        drawable = ((View) host).getResources().getDrawable(rightRes);
                    }
                    tv_title_right.setCompoundDrawablesWithIntrinsicBounds(drawable,null,null,null);
                }
            }

            if(ui.findById(R.id.tv_title)==null){
                return;
            }

            View ivLeft = ui.findById(R.id.iv_back);
            View rightBtn = ui.findById(R.id.tv_title_right);

            if(ivLeft!=null){
                ivLeft.setVisibility(showLeft?View.VISIBLE:View.GONE);
                // Without a custom listener, clicking the back view finishes the host Activity and
                // hides the soft keyboard. With a View host, that default click does nothing.
                if(leftIconClickListener==null){
                    ivLeft.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if(host instanceof Activity){
                                ((Activity)host).finish();
                                if(host!=null){
                                    SupportHelper.hideSoftInput(((Activity) host).getWindow().getDecorView());
                                }
                            }
                        }
                    });
                }else {
                    ivLeft.setOnClickListener(leftIconClickListener);
                }

                // A leftRes of 0 keeps the image the layout already shows.
                if(leftRes!=0 && ivLeft instanceof ImageView){
                    ((ImageView)ivLeft).setImageResource(leftRes);
                }
            }

            if(rightBtn!=null){
                rightBtn.setVisibility(showRight?View.VISIBLE:View.GONE);
                // A null right listener leaves any listener already on the view in place.
                if(rightIconClickListener!=null){
                    rightBtn.setOnClickListener(rightIconClickListener);
                }
            }

        }
    }

}
