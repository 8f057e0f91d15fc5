/*
 * A numeric stepper: the add and sub images move a two-decimal value by 0.01 within [min, max],
 * and typed text is parsed once typing pauses. Every change goes through setValue, which clamps
 * the value, formats it with two decimals and posts the text to the EditText only when it differs.
 * Because of that check, the text watcher's own re-parse of that text settles without another
 * update. Timer callbacks run off the main thread, which is why setValue and setEnable hand their
 * view work to post.
 */
package com.zenverex.gwlibrary.view;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.zenverex.gwlibrary.R;
import com.zenverex.gwlibrary.log.LogUtil;

import java.math.BigDecimal;
import java.text.DecimalFormat;
import java.util.Timer;
import java.util.TimerTask;

public class AddSubGroup extends FrameLayout implements View.OnClickListener, TextWatcher {

    ImageView add;

    ImageView sub;

    EditText input;

    boolean enable = false;

    /**
     * Bounds and current value; the value starts at min and shows as 0.01.
     */
    double max = 5;
    double min = 0.01;
    double value = 0.01;

    DecimalFormat df;

    public AddSubGroup(@NonNull Context context) {
        super(context);
        init(context);
    }

    public AddSubGroup(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public AddSubGroup(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(Context context){
        df = new DecimalFormat("#0.00");
        LayoutInflater.from(context).inflate(R.layout.gwlibrary_view_add_sub, this, true);

        add = findViewById(R.id.iv_add);

        sub = findViewById(R.id.iv_sub);

        input = findViewById(R.id.et_number);

        initUI();
    }

    private void initUI(){

        setEnable(true);

        add.setOnClickListener(this);

        sub.setOnClickListener(this);

        setValue(value);

        input.addTextChangedListener(this);

    }

    /**
     * Replaced on every edit: cancelling the old Timer drops its pending parse, so only the last
     * edit within 2 seconds is applied.
     */
    private Timer delayFormat = new Timer();

    @Override
    public void afterTextChanged(Editable s) {

        delayFormat.cancel();

        delayFormat = new Timer();

        // 输入停止2秒后再解析并校正数值
        delayFormat.schedule(new TimerTask() {

            @Override
            public void run() {
                // Read when the task fires, so it sees the editor's content at that moment rather
                // than the text at the time of the change.
                String inputValue = s.toString();

                try {

                    double temp = Double.parseDouble(inputValue);

                    setValue(temp);

                } catch (Exception e){
                   // Unparseable text, such as an empty field, resets the value to min, which then
                   // shows as 0.01.
                   setValue(min);
                }

            }
        }, 2000);
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    @Override
    public void onClick(View v) {

        // While disabled, clicks are ignored; only this flag gates them, and the images are
        // swapped later on the UI thread.
        if(!enable) return;

        int id = v.getId();

        LogUtil.i("AddSubGroup", "onClick be called f1:" + value );

        // The check uses the current value and setValue clamps the sum, so a click from 4.995
        // gives 5.005, which is stored as 5.
        if(id == R.id.iv_add && value < max) {

            setValue(value + 0.01);

        }

        if(id == R.id.iv_sub && value > min)
            setValue(value - 0.01);

    }

    public void setEnable(boolean enable){

        this.enable = enable;

        post(() -> applyEnableImages(enable));

    }

    private void applyEnableImages(boolean enable) {
        add.setImageResource(enable ? R.drawable.gwlibrary_ic_add_pressed : R.drawable.gwlibrary_ic_add_nomal);
        sub.setImageResource(enable ? R.drawable.gwlibrary_ic_sub_pressed : R.drawable.gwlibrary_ic_sub_nomal);
    }

    /**
     * Returns true only when the requested value exceeded max and was clamped; values below min
     * are clamped too but return false.
     */
    public boolean setValue(double value) {

        if(value > max) {
            this.value = max;
        }else if(value < min)
            this.value = min;
        else if(this.value != value) {
            this.value = value;
        }

        String tmp = String.valueOf(df.format(this.value));

        LogUtil.i("AddSubGroup", "setValue be called tmp:" + tmp );

        // Skipping identical text avoids a setText that would fire afterTextChanged and schedule
        // another parse.
        if(!tmp.equals(input.getText().toString().trim())) {
            post(() -> applyInputText(tmp));
        }

        return value > max;
    }

    private void applyInputText(String tmp) {
        input.setText(tmp);
    }

    public double getValue(){

        // Repeated 0.01 steps in double can drift off two decimals, so the result is rounded
        // half-up to two places.
        return new BigDecimal(value).setScale(2, BigDecimal.ROUND_HALF_UP).doubleValue();

    }

}
