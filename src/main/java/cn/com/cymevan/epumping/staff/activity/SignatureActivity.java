/*
 * Lets the user sign on a drawn pad and stores the signature as a PNG whose name comes from the
 * intent's proid and who. The pad keeps all strokes in one Path. clear empties that path, and save
 * renders the whole view, white background included, into a bitmap of the view's size.
 */
package cn.com.cymevan.epumping.staff.activity;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.Toast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * 派工单签名：在白板上手写签名，"确定"把签名存为 外部缓存/bitmap/sign_{proid}_{who}.png 并关闭，"清除"重写。
 * proid 为派工单号，who 为签名的一方。
 */
public class SignatureActivity extends Activity {

    private SignView signView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        signView = new SignView(this);
        Button clear = new Button(this);
        clear.setText("清除");
        clear.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                signView.clear();
            }
        });
        Button ok = new Button(this);
        ok.setText("确定");
        ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                save();
            }
        });
        LinearLayout buttons = new LinearLayout(this);
        buttons.addView(clear, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1));
        buttons.addView(ok, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1));
        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        // The pad takes all the height left over by the button row through its weight of 1.
        root.addView(signView, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0, 1));
        root.addView(buttons);
        setContentView(root);
    }

    private void save() {
        // Uses the pad's current size, so the file has the on-screen dimensions; save runs only
        // from the button, after layout.
        Bitmap bitmap = Bitmap.createBitmap(signView.getWidth(), signView.getHeight(), Bitmap.Config.ARGB_8888);
        // draw paints the white background as well as the strokes, so the PNG is not transparent.
        signView.draw(new Canvas(bitmap));
        File dir = new File(getExternalCacheDir(), "bitmap");
        dir.mkdirs();
        // A missing extra becomes the text "null" in the file name through string concatenation.
        File file = new File(dir, "sign_" + getIntent().getStringExtra("proid") + "_" + getIntent().getStringExtra("who") + ".png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
            Toast.makeText(this, "签名已保存", Toast.LENGTH_SHORT).show();
            // The page closes only after a successful write; on failure it stays open so the user
            // can try again.
            finish();
        } catch (IOException e) {
            Toast.makeText(this, "签名保存失败", Toast.LENGTH_SHORT).show();
        }
    }

    /** 手写板：跟随手指画黑色笔迹 */
    static class SignView extends View {
        private final Path path = new Path();
        private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

        SignView(Context context) {
            super(context);
            setBackgroundColor(Color.WHITE);
            paint.setColor(Color.BLACK);
            paint.setStyle(Paint.Style.STROKE);
            paint.setStrokeWidth(6f);
        }

        /**
         * Resets the single path, which drops every stroke, and then redraws.
         */
        void clear() {
            path.reset();
            invalidate();
        }

        @Override
        protected void onDraw(Canvas canvas) {
            canvas.drawPath(path, paint);
        }

        @Override
        public boolean onTouchEvent(MotionEvent event) {
            if (event.getAction() == MotionEvent.ACTION_DOWN) {
                // moveTo starts a new stroke without joining it to the previous one; later MOVE
                // points extend it with straight segments.
                path.moveTo(event.getX(), event.getY());
            } else if (event.getAction() == MotionEvent.ACTION_MOVE) {
                path.lineTo(event.getX(), event.getY());
            }
            invalidate();
            // Returning true claims the gesture; without it the view would receive no MOVE events
            // after DOWN.
            return true;
        }
    }
}
