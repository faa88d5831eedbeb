/*
 * Builds fixed folder paths under the external storage root and hands them out, creating each
 * folder on request if it is missing.
 */
package com.bravedex.management.common.constant;

import android.os.Environment;
import android.util.Log;

import java.io.File;

public class AppConfig {

    /**
     * Read once when the class loads; later changes to the storage root are not picked up.
     */
    private static String BasePath = Environment.getExternalStorageDirectory().getAbsolutePath();


    private static String Download=BasePath+"/XiangMuLiShop/Download";

    private static String Images=BasePath+"/XiangMuLiShop/Images";

    private static String Video=BasePath+"/XiangMuLiShop/Video";

    public static String Cache=BasePath+"/XiangMuLiShop/Cache";


    public static String getDownloadPath(){

        File Path=new File(Download);

        // The result of mkdirs is ignored, so the path is returned even if the folder could not be
        // made.
        if(!Path.exists()){

            Path.mkdirs();

        }

        return Download;

    }

    public static String getImagesPath(){

        File Path=new File(Images);

        if(!Path.exists()){

            // Success or failure is only logged; the path is returned either way.
            boolean ifCreateSuccess= Path.mkdirs();

            if(ifCreateSuccess){

                Log.d("AcmeApp", "getImagesPath: createdSuccessfully");

            }else{

                Log.d("AcmeApp", "getImagesPath: creationFailed");

            }

        }

        return Images;

    }

    public static String getVideoPath(){

        File Path=new File(Video);

        if(!Path.exists()){

            boolean ifCreateSuccess= Path.mkdirs();

            if(ifCreateSuccess){

                Log.d("AcmeApp", "getVideoPath: createdSuccessfully");

            }else{

                Log.d("AcmeApp", "getVideoPath: creationFailed");

            }

        }

        return Video;

    }

}
