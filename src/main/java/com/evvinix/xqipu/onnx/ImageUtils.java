/*
 * Turns a bitmap into a flat float array of length 3×targetSize×targetSize for model input. The
 * image is scaled so its long side fits targetSize and is placed at the top-left. The remaining
 * area is zero padding, and the red, green and blue values are stored as separate planes.
 */
package com.evvinix.xqipu.onnx;

import android.graphics.Bitmap;
import android.graphics.Color;

public class ImageUtils {

    // 图片缩放函数
    public static Bitmap resizeImage(Bitmap bitmap, int targetWidth, int targetHeight) {
        // The true flag asks for filtered, smoothed scaling.
        return Bitmap.createScaledBitmap(bitmap, targetWidth, targetHeight, true);
    }


    // 图像预处理函数：按长边等比缩放，然后在右侧和下方补零
    public static float[] preprocessImage(Bitmap bitmap, int targetSize) {
        // 1. 按长边等比缩放到 targetSize
        int originalWidth = bitmap.getWidth();
        int originalHeight = bitmap.getHeight();
        // Example: 1280×720 with targetSize 640 gives scale 0.5 and a 640×360 image, so rows 360
        // to 639 become padding. The int casts truncate fractional sizes.
        float scale = targetSize / (float) Math.max(originalWidth, originalHeight);
        int newWidth = (int) (originalWidth * scale);
        int newHeight = (int) (originalHeight * scale);

        Bitmap resizedBitmap = resizeImage(bitmap, newWidth, newHeight);
        int resizedWidth = resizedBitmap.getWidth();
        int resizedHeight = resizedBitmap.getHeight();

        // 2. 创建目标数组 [C, H, W]
        float[] inputData = new float[1 * 3 * targetSize * targetSize]; // RGB 3通道

        // Size of one channel plane: channel c of pixel (x, y) sits at c*wh + y*targetSize + x.
        int wh = targetSize * targetSize;

        // 获取bitmap像素数据
        int[] pixels = new int[resizedWidth * resizedHeight];
        resizedBitmap.getPixels(pixels, 0, resizedWidth, 0, 0,
                resizedWidth, resizedHeight);

        // 3. 按行处理像素数据
        int pixelIndex = 0;
        // pixels is row-major with stride resizedWidth, and the valid area is a top-left rectangle
        // visited row by row. This lets pixelIndex advance in step without computing
        // y*resizedWidth+x.
        for (int y = 0; y < targetSize; y++) {
            for (int x = 0; x < targetSize; x++) {
                if (y < resizedHeight && x < resizedWidth) {
                    // 有效区域
                    int pixel = pixels[pixelIndex];
                    // RGB通道，归一化到[0,1]
                    inputData[0 * wh + y * targetSize + x] = Color.red(pixel) / 255.0f;   // R
                    inputData[1 * wh + y * targetSize + x] = Color.green(pixel) / 255.0f; // G
                    inputData[2 * wh + y * targetSize + x] = Color.blue(pixel) / 255.0f;  // B
                    pixelIndex++;
                } else {
                    // 填充区域（保持0值）
                    inputData[0 * wh + y * targetSize + x] = 0.0f;
                    inputData[1 * wh + y * targetSize + x] = 0.0f;
                    inputData[2 * wh + y * targetSize + x] = 0.0f;
                }
            }
        }

        return inputData;
    }
}
