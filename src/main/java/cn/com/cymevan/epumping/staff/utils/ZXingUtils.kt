/*
 * Renders a string as a square QR code bitmap sized from the screen width and shows it in an
 * ImageView. Both public methods follow the same path. Each first writes the shared size fields,
 * then returns on an empty string. Otherwise it encodes the text with a UTF-8 hint into a bit
 * matrix and maps every module to one of two ARGB colours in a row-major pixel array. Finally it
 * copies the array into an ARGB_8888 bitmap and sets that bitmap on the view. A WriterException is
 * only printed, and the view keeps its old image.
 */
package cn.com.cymevan.epumping.staff.utils

import android.graphics.Bitmap
import android.widget.ImageView

import cn.com.cymevan.epumping.staff.BaseApplication

import com.selvenor.utils.DensityUtil
import com.google.zxing.BarcodeFormat
import com.google.zxing.EncodeHintType
import com.google.zxing.WriterException
import com.google.zxing.qrcode.QRCodeWriter

import java.util.Hashtable

/**
 * <p/>   生成二维码
 * <p/>   类名称：ZXingUtils
 *
 */
object ZXingUtils {
    /**
     * Shared by both methods and overwritten at the start of every call, so they hold the size
     * from the latest call; width and height are always set equal.
     */
    private var qrCodeWidth: Int = 0
    private var qrCodeHeight: Int = 0

    /**
     * 按屏幕宽度的 1/3.2 生成二维码并显示到 img
     */
    @JvmStatic
    fun createQRcodeImage(url: String?, img: ImageView) {
        // A screen width of 1080 gives 1080 / 3.2 = 337.5, truncated by toInt() to 337.
        qrCodeWidth = (DensityUtil.getScreenWidth(BaseApplication.getInstance()) / 3.2).toInt()
        qrCodeHeight = (DensityUtil.getScreenWidth(BaseApplication.getInstance()) / 3.2).toInt()
        // The size fields are already updated before this check, but for a null or empty url the
        // ImageView is left untouched.
        if (url == null || "" == url || url.length == 0) {
            return
        }
        //用于设置字符编码
        val hashtable = Hashtable<EncodeHintType, String>()
        // Makes the writer encode non-ASCII text as UTF-8 bytes.
        hashtable[EncodeHintType.CHARACTER_SET] = "utf-8" //编码方式
        try {
            // 生成二维矩阵,编码时指定大小
            val matrix = QRCodeWriter().encode(url, BarcodeFormat.QR_CODE, qrCodeWidth, qrCodeHeight, hashtable)
            // 二值化：码点为灰色，其余为白色
            val pixels = IntArray(qrCodeWidth * qrCodeHeight)
            // Index y * qrCodeWidth + x lays rows out one after another, matching the stride
            // passed to setPixels below.
            for (y in 0 until qrCodeHeight) {
                for (x in 0 until qrCodeWidth) {
                    // A true bit marks a dark module of the code.
                    if (matrix.get(x, y)) {
                        pixels[y * qrCodeWidth + x] = 0xff919297.toInt()
                    } else {
                        pixels[y * qrCodeWidth + x] = 0xffffffff.toInt()
                    }
                }
            }
            val bitmap = Bitmap.createBitmap(qrCodeWidth, qrCodeHeight, Bitmap.Config.ARGB_8888)
            // Offset 0 and stride qrCodeWidth read each row of qrCodeWidth pixels consecutively
            // from the array.
            bitmap.setPixels(pixels, 0, qrCodeWidth, 0, 0, qrCodeWidth, qrCodeHeight)
            img.setImageBitmap(bitmap)

        } catch (e: WriterException) {
            // On failure nothing is shown and no error reaches the caller.
            e.printStackTrace()

        }

    }

    /**
     * 按屏幕宽度的一半生成二维码并显示到 img
     */
    @JvmStatic
    fun createQRcodeImageHalfScreen(url: String?, img: ImageView) {
        // Integer division, so a 1080-wide screen gives 540 with no rounding step.
        qrCodeWidth = DensityUtil.getScreenWidth(BaseApplication.getInstance()) / 2
        qrCodeHeight = DensityUtil.getScreenWidth(BaseApplication.getInstance()) / 2
        if (url == null || "" == url || url.length == 0) {
            return
        }
        //用于设置字符编码
        val hashtable = Hashtable<EncodeHintType, String>()
        hashtable[EncodeHintType.CHARACTER_SET] = "utf-8" //编码方式
        try {
            // 生成二维矩阵,编码时指定大小
            val matrix = QRCodeWriter().encode(url, BarcodeFormat.QR_CODE, qrCodeWidth, qrCodeHeight, hashtable)
            // 二值化：码点为灰色，其余为白色
            val pixels = IntArray(qrCodeWidth * qrCodeHeight)
            for (y in 0 until qrCodeHeight) {
                for (x in 0 until qrCodeWidth) {
                    if (matrix.get(x, y)) {
                        pixels[y * qrCodeWidth + x] = 0xff919297.toInt()
                    } else {
                        pixels[y * qrCodeWidth + x] = 0xffffffff.toInt()
                    }
                }
            }
            val bitmap = Bitmap.createBitmap(qrCodeWidth, qrCodeHeight, Bitmap.Config.ARGB_8888)
            bitmap.setPixels(pixels, 0, qrCodeWidth, 0, 0, qrCodeWidth, qrCodeHeight)
            img.setImageBitmap(bitmap)

        } catch (e: WriterException) {
            e.printStackTrace()

        }

    }

}
