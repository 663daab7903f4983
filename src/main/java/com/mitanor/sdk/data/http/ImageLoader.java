/*
 * Shows a remote image in an ImageView, reading a cached copy from the app's files directory first
 * and otherwise downloading it on an AsyncTask. The cache file is named after the URL's last path
 * segment. After a successful download the task writes the bitmap there as a PNG and then shows
 * it, so the next display of that URL is served from disk. Paths come from SdkContext.activity,
 * which must be set before display or saveBitmap is called.
 */
package com.mitanor.sdk.data.http;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.AsyncTask;
import android.widget.ImageView;

import com.mitanor.sdk.common.utils.ZLog;
import com.mitanor.sdk.sdk.SdkContext;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.URL;

import javax.net.ssl.HttpsURLConnection;

public class ImageLoader {


    private ImageView imageView;
    private String imageUrl;

    /**
     * The disk lookup runs on the calling thread. A new download task starts whenever no decodable
     * file exists, so this must be called on the UI thread, as AsyncTask.execute requires.
     */
    public void display(String imageUrl, ImageView imageView) {
        this.imageView = imageView;
        this.imageUrl = imageUrl;

        //本地获取
        String path = SdkContext.activity.getFilesDir() + "/" + fileNameOf(imageUrl);
        Bitmap localBitmap = decodeLocalBitmap(path);
        if (localBitmap != null) {
            //本地
            ZLog.d("ImageUtils本地获取");
            if (imageView != null) {
                imageView.setImageBitmap(localBitmap);
            }
        } else {
            //网络
            ZLog.d("ImageUtils网络获取");
            BitmapDownloadTask mBitmapDownloadTask = new BitmapDownloadTask(imageView, this.imageUrl);
            mBitmapDownloadTask.execute(imageUrl);
        }
    }


    /**
     * 内部类网络下载bitmap任务；同时获取到网络bitmap写入本地文件
     */
    static class BitmapDownloadTask extends AsyncTask<String, Void, Bitmap> {
        ImageView imageView;
        String url;

        public BitmapDownloadTask(ImageView imageView, String url) {
            this.imageView = imageView;
            this.url = url;
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
        }

        @Override
        protected Bitmap doInBackground(String... params) {
            return downloadInBackground(params);
        }

        @Override
        protected void onPostExecute(Bitmap bitmap) {
            showBitmap(bitmap);
        }


        /**
         * Only the first URL passed to execute is fetched.
         */
        protected Bitmap downloadInBackground(String... params) {
            return fetchBitmap(params[0]);
        }

        /**
         * Runs on the UI thread after the download. A null bitmap shows nothing and writes no
         * file; otherwise the file is written before the view is updated.
         */
        protected void showBitmap(Bitmap bitmap) {
            super.onPostExecute(bitmap);
            if (bitmap != null) {
                File file = saveBitmap(bitmap, fileNameOf(url));
                ZLog.d("ImageUtils" + file.toString());
                if (imageView != null) {
                    imageView.setImageBitmap(bitmap);
                }
            }
        }

    }


    /**
     * 网络获取图片
     */
    public static Bitmap fetchBitmap(String resourceUrl) {
        // Any failure is caught and gives null, including a URL whose connection is not an
        // HttpsURLConnection and so fails the cast.
        Bitmap bitmap = null;
        InputStream inputStream = null;
        try {
            URL url = new URL(resourceUrl);
            HttpsURLConnection connection = (HttpsURLConnection) url.openConnection();
            connection.setDoInput(true);
            connection.connect();
            inputStream = connection.getInputStream();
            // decodeStream returns null when the bytes are not an image, which also leaves nothing
            // to cache.
            bitmap = BitmapFactory.decodeStream(inputStream);
            ZLog.d("jdoe1");
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (inputStream != null) {
                try {
                    inputStream.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        return bitmap;
    }


    /**
     * 图片存放本地
     *
     * @param bitmap 位图
     * @param name   文件名
     */
    public static File saveBitmap(Bitmap bitmap, String name) {
        File imageDirectory = SdkContext.activity.getFilesDir();
        if (!imageDirectory.exists()) {
            imageDirectory.mkdir();
        }
        File file = new File(imageDirectory, name);
        FileOutputStream outputStream = null;
        try {
            outputStream = new FileOutputStream(file);
            // options为100是最高画质则不会有压缩
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, outputStream);
            outputStream.flush();
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            if (outputStream != null) {
                try {
                    outputStream.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        // The File is returned even when writing failed, so it does not prove that an image was
        // saved.
        return file;
    }

    /**
     * 本地获取Bitmap
     *
     * @param path 文件路径
     */
    public static Bitmap decodeLocalBitmap(String path) {
        // A missing file throws FileNotFoundException, which is caught. The method then returns
        // null, and display falls back to downloading.
        if (path != null) {
            Bitmap bitmap = null;
            FileInputStream fIn = null;
            try {
                fIn = new FileInputStream(path);
                bitmap = BitmapFactory.decodeStream(fIn);
            } catch (FileNotFoundException e) {
                e.printStackTrace();
            } finally {
                if (fIn != null) {
                    try {
                        fIn.close();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
            }
            return bitmap;
        }
        return null;
    }


    /**
     * 通用处理文件名:取url最后的字段名称
     */
    public static String fileNameOf(String url) {
        return url.substring(url.lastIndexOf("/") + 1);
    }
}
