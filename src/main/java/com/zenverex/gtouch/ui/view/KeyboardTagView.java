/*
 * Draws small marker icons over the screen, inside the fl_main frame layout, at the points where
 * gamepad buttons are mapped, and forwards key and axis events from SppDataHelper to
 * ImmersiveUtil. refresh clears every marker and its bookkeeping through applyContext. It then
 * runs refreshContent, which walks ButtonProvider.getAll() and, by the type ConfigUtil reports,
 * either draws a single or dual marker from ConfigUtil coordinates or hands the button to
 * applyConfig, onConfigChanged or onDestroy. Screen coordinates become margins by subtracting the
 * layout's own screen position and half the marker size, so each icon is centred on its point.
 */
package com.zenverex.gtouch.ui.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.zenverex.gtouch.device.bluetooth.model.AxisEvent;
import com.zenverex.gtouch.device.bluetooth.util.SppDataHelper;
import com.zenverex.gtouch.sdk.AppResources;
import com.zenverex.gtouch.ui.abstracts.KeyboardTagInteraction;
import com.zenverex.gtouch.ui.config.ConfigManager;
import com.zenverex.gtouch.ui.em.ButtonProvider;
import com.zenverex.gtouch.ui.model.BtnParams;
import com.zenverex.gtouch.ui.util.ConfigUtil;
import com.zenverex.gtouch.ui.util.ImmersiveUtil;
import com.zenverex.gwlibrary.log.LogUtil;
import com.zenverex.gwlibrary.utils.SPConfig;
import com.zenverex.gwlibrary.utils.ZenveRexUtils;

import java.lang.reflect.Field;
import java.util.Arrays;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

@SuppressLint("NewApi")
public class KeyboardTagView extends KeyboardTagInteraction {
    protected static final String TAG = KeyboardTagView.class.getSimpleName();
    protected FrameLayout mainLayout;
    /**
     * One slot per button index; a non-null slot means refreshContent has already drawn that
     * button's main marker, so the button is skipped until applyContext clears the array.
     */
    protected ImageView[] buttonViews = new ImageView[ButtonProvider.buttonCount];
    /**
     * Holds the second marker of dual-key (type 7) buttons, by the same index and with the same
     * skip rule.
     */
    protected ImageView[] secondaryViews = new ImageView[ButtonProvider.buttonCount];
    /**
     * Keyed by button name; onDestroy builds a mixed-map marker only when no view is stored under
     * that name, and applyContext empties the map.
     */
    protected ConcurrentHashMap<String, ImageView> mixedButtonViews = new ConcurrentHashMap<>();
    protected ConcurrentHashMap<String, ImageView> mixedSecondaryViews = new ConcurrentHashMap<>();

    /**
     * Registers sppListener with SppDataHelper; field initializers have already run by this point,
     * so the listener is non-null. The two-argument constructor registers nothing.
     */
    public KeyboardTagView(Context context) {
        super(context);
        SppDataHelper.registerListener(sppListener);
    }

    public KeyboardTagView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Removes the listener that the one-argument constructor registered, so key and axis events
     * stop reaching ImmersiveUtil through this view.
     */
    public void unregisterSppListener(){
        SppDataHelper.unregisterListener(sppListener);
    }

    /**
     * Looks up the status_bar_height dimension id in the platform's internal R class by reflection
     * and converts it to pixels with this context's resources; any failure, such as a missing
     * class or field, is printed and 0 is returned.
     */
    @Override
    public int getStatusBarHeight(Context context) {
        int statusBarHeight = 0;
        try {
            // reads the internal status bar height dimension id through reflection
            Class<?> dimenClass = Class.forName("com.android.internal.R$dimen");
            Object object = dimenClass.newInstance();
            Field field = dimenClass.getField("status_bar_height");
            int resourceId = Integer.parseInt(field.get(object).toString());
            statusBarHeight = context.getResources().getDimensionPixelSize(resourceId);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return statusBarHeight;
    }

    /**
     * Order matters: applyContext empties the layout and the view caches first, otherwise
     * refreshContent would see filled slots and skip every button already drawn.
     */
    @Override
    public void refresh() {
        applyContext(getContext());
        refreshContent();
    }

    /**
     * Draws one marker per line of the button's touch config that starts with "Action:0", reading
     * comma fields 1 and 2 as screen x and y. These markers go into no cache, so only
     * applyContext's removeAllViews takes them off.
     */
    @Override
    public void onConfigChanged(ButtonProvider button) {
        int[] full_xy = new int[2];
        mainLayout.getLocationOnScreen(full_xy);

        String config = ConfigUtil.getTouchConfig(button);

        // A matching line with fewer than three comma fields throws
        // ArrayIndexOutOfBoundsException, and a non-numeric field throws NumberFormatException;
        // neither is caught here.
        String[] split = config.split("\n");
        for (String s : split) {
            if (!s.startsWith("Action:0")) {
                continue;
            }
            String[] fullString = s.split(",");

            float float_x = Float.parseFloat(fullString[1]);
            float float_y = Float.parseFloat(fullString[2]);

            ImageView imageView = new ImageView(getContext());
            int size = ZenveRexUtils.dip2px(context, 8);
            Drawable drawable = button.getDrawable(context);
            drawable.setBounds(0, 0, size * 2, size * 2);
            imageView.setImageDrawable(drawable);

            FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(size * 2, size * 2, Gravity.LEFT);
            // Centres the 2*size square on the point: with size 16 px, point x 500 and layout left
            // 0, leftMargin is 484 and the icon spans 484 to 516.
            params.leftMargin = (int) (float_x - size) - full_xy[0];
            params.topMargin = (int) (float_y - size) - full_xy[1];
            LogUtil.i(TAG, "loadIHMLbtn: " + float_x + "===" + float_y);
            mainLayout.addView(imageView, params);
        }
    }

    /**
     * Draws the same way as onConfigChanged, but takes its lines from ConfigUtil.getMixedConfig
     * instead of the touch config.
     */
    @Override
    public void applyConfig(ButtonProvider button) {
        int[] full_xy = new int[2];
        mainLayout.getLocationOnScreen(full_xy);

        String config = ConfigUtil.getMixedConfig(button);

        String[] split = config.split("\n");
        for (String s : split) {
            if (!s.startsWith("Action:0")) {
                continue;
            }
            String[] fullString = s.split(",");

            float float_x = Float.parseFloat(fullString[1]);
            float float_y = Float.parseFloat(fullString[2]);

            ImageView imageView = new ImageView(getContext());
            int size = ZenveRexUtils.dip2px(context, 8);
            Drawable drawable = button.getDrawable(context);
            drawable.setBounds(0, 0, size * 2, size * 2);
            imageView.setImageDrawable(drawable);

            FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(size * 2, size * 2, Gravity.LEFT);
            params.leftMargin = (int) (float_x - size) - full_xy[0];
            params.topMargin = (int) (float_y - size) - full_xy[1];
            LogUtil.i(TAG, "loadIHMLbtn: " + float_x + "===" + float_y);
            mainLayout.addView(imageView, params);
        }
    }

    /**
     * Clears every child and every cache so the next refreshContent draws from scratch; the
     * context argument is not used.
     */
    @Override
    public void applyContext(Context context) {
        mainLayout.removeAllViews();
        Arrays.fill(buttonViews, null);
        Arrays.fill(secondaryViews, null);
        mixedButtonViews.clear();
        mixedSecondaryViews.clear();
    }

    /**
     * fl_main lives in the layout that initPreferences inflates into this view, so this must run
     * after that inflation or mainLayout is null.
     */
    @Override
    public void initLayout() {
        mainLayout = (FrameLayout) findViewById(AppResources.id.fl_main);
    }

    @Override
    public void initPreferences() {
        // attachToRoot true adds the inflated gtouch_view_keyboard tree as children of this view.
        LayoutInflater.from(context).inflate(AppResources.layout.gtouch_view_keyboard, this,true);
    }

    @Override
    public void initListeners() {
        // Makes only the frame's background fully transparent, while markers keep their own alpha;
        // a null background here would throw.
        mainLayout.getBackground().setAlpha(0);
    }

    @Override
    public void refreshContent() {
        LogUtil.i(TAG, "loadUi");

        // Hides all markers when the show_key_tips preference is false (default true); otherwise
        // tag_alpha is read as a percentage, e.g. 60 gives alpha 0.6.
        if (!SPConfig.getWindowShowSharedPreferences(getContext()).getBoolean("show_key_tips", true)) {
            mainLayout.setAlpha(0);
        } else {
            mainLayout.setAlpha(ConfigManager.getInstance().getScreenConfig().getTag_alpha() / 100f);
        }


        int[] full_xy = new int[2];
        // Screen position of the layout, subtracted from every config coordinate below so that
        // screen points become margins inside mainLayout.
        mainLayout.getLocationOnScreen(full_xy);

        for (ButtonProvider button : ButtonProvider.getAll()) {
            // Checks run in order: button type 100 triggers a pass over the mixed-button map,
            // config types 10 and 11 draw from text configs, and any other button falls through to
            // the coordinate-based marker below.
            if(button.getType() == 100 ) {
                onDestroy();
                continue;
            } else if (ConfigUtil.getButtonType(button) == 10) {
                applyConfig(button);
                continue;
            } else if (ConfigUtil.getButtonType(button) == 11) {
                onConfigChanged(button);
                continue;
            }

            int y = ConfigUtil.getY(button);
            int x = ConfigUtil.getX(button);

            ImageView oldOne = buttonViews[button.getIndex()];
            // A negative x or y means the button has no position and gets no marker; a filled slot
            // means it was already drawn.
            if (ConfigUtil.getX(button) >= 0 && ConfigUtil.getY(button) >= 0 && oldOne == null) {
                ImageView imageView = new ImageView(getContext());
                Drawable drawable = button.getDrawable(context);

                // For type 7 the main icon is drawable variant 0 and the secondary key, drawn at
                // its own coordinates, is variant 1; a null variant 1 leaves the secondary slot
                // empty, so a later pass tries again.
                if (ConfigUtil.getButtonType(button) == 7) { // 支持双键
                    drawable = button.getDrawable(context, 0);
                    ImageView secondary_one = secondaryViews[button.getIndex()];
                    if (ConfigUtil.getSecondaryX(button) >= 0 && ConfigUtil.getSecondaryY(button) >= 0 && secondary_one == null) {

                        ImageView v2 = new ImageView(getContext());
                        Drawable drawable2 = button.getDrawable(context, 1);
                        if (null != drawable2) {
                            v2.setTag(button); // 标记
                            int y_2 = ConfigUtil.getSecondaryY(button); // 副键 Y坐标
                            int x_2 = ConfigUtil.getSecondaryX(button); // 副键 X坐标

                            int size = ZenveRexUtils.dip2px(context, 8);
                            v2.setAlpha(200); // 设置透明度
                            FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
                                    FrameLayout.LayoutParams.WRAP_CONTENT,
                                    FrameLayout.LayoutParams.WRAP_CONTENT,
                                    Gravity.LEFT);
                            params.leftMargin = x_2;
                            params.topMargin = y_2;
                            if (size > 0) {
                                params.width = size * 2;
                                params.height = size * 2;
                                // Same centring as the main marker: the secondary point minus half
                                // the 2*size square minus the layout's screen offset.
                                params.leftMargin = x_2 - size-full_xy[0];
                                params.topMargin = y_2 - size-full_xy[1];
                            }
                            v2.setImageDrawable(drawable2);
                            // 将副键 对象添加到数组
                            mainLayout.addView(v2, params);
                            secondaryViews[button.getIndex()] = v2;
                            LogUtil.e("uidebug 111",button.getName());
                        }
                    }
                }

                // A null drawable draws nothing and leaves the slot empty, so the button is
                // retried on the next pass.
                if(drawable != null){
                    imageView.setTag(button); // 标记
                    FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
                            FrameLayout.LayoutParams.WRAP_CONTENT,
                            FrameLayout.LayoutParams.WRAP_CONTENT,
                            Gravity.LEFT);
                    params.leftMargin = x;
                    params.topMargin = y;
                    ConfigUtil.prepareButton(button);
                    int size = ZenveRexUtils.dip2px(context, 8);
                    imageView.setAlpha(200); // 设置透明度
                    if (size > 0) {
                        params.width = size * 2;
                        params.height = size * 2;
                        // With size 16, x 200 and layout left 0 the margin becomes 184, centring
                        // the 32 px icon on x 200; the raw x and y margins set above remain only
                        // when size is 0 or less.
                        params.leftMargin = params.leftMargin-size-full_xy[0];
                        params.topMargin = params.topMargin-size-full_xy[1];
                    }
                    LogUtil.v(TAG,button.getName()+" "+"leftMargin:"+params.leftMargin+",topMargin:"+params.topMargin+",full_xy[0]:"+full_xy[0]+",full_xy[1]:"+full_xy[1]+",x:"+y+",y:"+x+" mScreenHeight:"+mScreenHeight);
                    // Bounds match the 2*size square given to the layout params.
                    drawable.setBounds(0, 0, size * 2, size * 2);
                    imageView.setImageDrawable(drawable);
                    mainLayout.addView(imageView, params);
                    // Storing the view here is what makes the null check above skip this button
                    // until applyContext clears the array.
                    buttonViews[button.getIndex()] = imageView;

                    // 日志内容
                    Rect bounds = drawable.getBounds();
                    int w = bounds.right - bounds.left;
                    int h = bounds.bottom - bounds.top;
                    LogUtil.v(TAG,button.getName()+" "+"r:"+bounds.right+" l:"+bounds.left+" b:"+bounds.bottom+" t:"+bounds.top+" w:"+w+" h:"+h+ " r:"+size);
                }
            }
        }
    }


    /**
     * Draws a marker for every entry of ConfigUtil.getMixedButtonMap(), resolving each key to a
     * button with ButtonProvider.fromKey. These markers are 4*size wide and 2*size high, so the
     * horizontal offset is 2*size: with size 16, x 300 and layout left 0, leftMargin is 268 and
     * the icon spans 268 to 332.
     */
    @Override
    public void onDestroy() {
        int[] full_xy = new int[2];
        mainLayout.getLocationOnScreen(full_xy);
        Set<Map.Entry<String, BtnParams>> entries = ConfigUtil.getMixedButtonMap().entrySet();
        Iterator<Map.Entry<String, BtnParams>> iterator = entries.iterator();
        while (iterator.hasNext()) {
            Map.Entry<String, BtnParams> next = iterator.next();
            // fromKey must give a non-null button here, as getName is called on it straight away.
            ButtonProvider button = ButtonProvider.fromKey(next.getKey());
            ImageView view = mixedButtonViews.get(button.getName());
            if (ConfigUtil.getX(button) >= 0 && ConfigUtil.getY(button) >= 0 && view == null) {
                int y = ConfigUtil.getY(button);
                int x = ConfigUtil.getX(button);
                LogUtil.d("loadmixbtn","dvc~~~" +y+":"+x+" "+ button.getIndex() + " " + button.getName());
                ImageView imageView = new ImageView(getContext());
                Drawable drawable = button.getDrawable(context);
                if (ConfigUtil.getButtonType(button) == 7) {
                    drawable = button.getDrawable(context, 0);
                    ImageView secondary_one = mixedSecondaryViews.get(next.getKey());
                    if (ConfigUtil.getSecondaryX(button) >= 0 && ConfigUtil.getSecondaryY(button) >= 0 && secondary_one == null) {

                        ImageView v2 = new ImageView(getContext());

                        Drawable drawable2 = button.getDrawable(context, 1);
                        if (null != drawable2) {
                            v2.setImageDrawable(drawable2);
                            v2.setTag(button);
                            int y_2 = ConfigUtil.getSecondaryY(button);
                            int x_2 = ConfigUtil.getSecondaryX(button);
                            int size = ZenveRexUtils.dip2px(context, 8);
                            FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
                                    FrameLayout.LayoutParams.WRAP_CONTENT,
                                    FrameLayout.LayoutParams.WRAP_CONTENT,
                                    Gravity.LEFT);
                            params.leftMargin = x_2;
                            params.topMargin = y_2;
                            v2.setAlpha(200); // 设置透明度
                            if (size > 0) {
                                params.width = size * 4;
                                params.height = size * 2;
                                params.leftMargin = params.leftMargin - size*2-full_xy[0];
                                params.topMargin = params.topMargin - size-full_xy[1];
                            }
                            mainLayout.addView(v2, params);
                        }
                    }
                }
                // Unlike refreshContent, the main ImageView is added to the layout even when its
                // drawable is null.
                if (null != drawable) {
                    imageView.setImageDrawable(drawable);
                }
                imageView.setTag(button);
                FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
                        FrameLayout.LayoutParams.WRAP_CONTENT,
                        FrameLayout.LayoutParams.WRAP_CONTENT,
                        Gravity.LEFT);
                params.leftMargin = x;
                params.topMargin = y;
                int size = ZenveRexUtils.dip2px(context, 8);
                imageView.setAlpha(200); // 设置透明度
                if (size > 0) {
                    params.width = size * 4;
                    params.height = size * 2;
                    params.leftMargin = params.leftMargin - size*2-full_xy[0];
                    params.topMargin = params.topMargin - size-full_xy[1];
                }

                mainLayout.addView(imageView, params);

            }
        }
    }

    /**
     * Forwards gamepad key presses, releases and axis motion to ImmersiveUtil; the touchpad, mouse
     * and mouse-mode callbacks only log.
     */
    SppDataHelper.SppDataListener sppListener = new SppDataHelper.SppDataListener() {
        @Override
        public void onGamesirKeyDown(int id, KeyEvent event) {
            LogUtil.d(TAG,"onGamesirKeyDown:"+event.toString());
            ImmersiveUtil.handleKeyEvent(event);
        }

        @Override
        public void onGamesirKeyUp(int id, KeyEvent event) {
            LogUtil.d(TAG,"onGamesirKeyUp:"+event.toString());
            ImmersiveUtil.handleKeyEvent(event);
        }

        @Override
        public void onGamesir3D(int id, AxisEvent event) {
            LogUtil.d(TAG,"onGamesir3D:"+event.toString());
            ImmersiveUtil.handleAxisEvent(event);
        }

        @Override
        public void onGamesirTouchPad(int id, int x, int y, int type) {
            LogUtil.d(TAG,"onGameSirTouchPad x:"+x+" y:"+y+" action:"+type);
        }

        @Override
        public void onGamesirMouseData(int id, int x, int y, int whellUD, int wheelKeyState) {
            LogUtil.d(TAG,"onGamesirMouseData x:"+x+" y:"+y+" wheel:"+whellUD+" wheelBtnAction:"+wheelKeyState);
        }

        @Override
        public void onMouseModeChange(int mode) {
            LogUtil.d(TAG,"OnMouseModeChange mode:"+mode);
        }

        @Override
        public void onMouseData(int id, int x, int y, int buttonState) {
            LogUtil.d(TAG,"onMouseData id:"+id+" x:"+x+" y:"+y+" mouseBtnData:"+buttonState);

        }
    };


}
