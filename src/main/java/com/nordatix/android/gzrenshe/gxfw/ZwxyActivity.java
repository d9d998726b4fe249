/*
 * Screen for checking a document's QR code number. It shows usage instructions and offers two
 * routes. One opens the scanner screen, tagging the launch with this screen's name. The other
 * takes the typed code and opens ZwxyInfoActivity with it under the key "BAE007".
 */
package com.nordatix.android.gzrenshe.gxfw;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.nordatix.android.gzrenshe.R;
import com.nordatix.android.gzrenshe.pay.ActivityScanerCode;
import com.nordatix.android.gzrenshe.util.Tool;

public class ZwxyActivity extends Activity
{
    private TextView t1;
    private EditText edt1;
    private Intent intent;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_zwxy);
        t1=(TextView) findViewById(R.id.t1);
        edt1=(EditText) findViewById(R.id.edt1);
        t1.setText("本功能适用于对甘孜市社保系统出具的具有二维码的相关证明或档案进行验证，判断其是否真实有效。真伪校验提供输入二维码号验证和扫描二维码验证两种方式，注意事项如下：\n" +
                "1、输入二维码号验证方式：在界面中输入二维码下方对应的二维码号后，点击“校验”按钮，系统将显示该二维码在系统中记录的对应档案或证明影像，用于真伪核对。输入二维码号时，请正确输入证明或档案中的二维码号，并注意区分二维码号中的大小写。\n"+
                "2、扫描二维码验证方式：主要适用于手机等移动终端，点击界面中的“扫描验证”按钮，即能通过扫描档案或证明上的二维码自动识别二维码号，并展示该二维码在系统中对应的档案或证明影像，用于真伪核对。");
         // Every branch of onClick that starts an activity replaces this Intent with a new one
         // before using it.
         intent = new Intent();
    }

    /**
     * Dispatches on the clicked view's id: back closes the screen, query opens the scanner, and
     * query2 checks the typed code before opening the result screen.
     */
    public void onClick(View view)
    {
        switch (view.getId())
        {
            case  R.id.back:
                ZwxyActivity.this.finish();
                break;

            case R.id.query:

                intent=new Intent(ZwxyActivity.this, ActivityScanerCode.class);
                // Tags the scanner launch with this screen's name under the key "activity".
                intent.putExtra("activity", "ZwxyActivity");
                startActivity(intent);
                break;
            case R.id.query2:
                // The text is trimmed first, so whitespace-only input such as "   " counts as
                // empty and shows the toast; the same trimmed value is what gets passed on.
                if (!"".equals(edt1.getText().toString().trim())) {
                    intent = new Intent(this, ZwxyInfoActivity.class);
                    intent.putExtra("BAE007", edt1.getText().toString().trim());
                    startActivity(intent);
                } else {
                    Tool.getInstance().getToast("请输入二维码号", this);

                }
                break;
        }
    }
}
