/*
 * Static helpers for files, directories and free storage space. Most of them catch exceptions, log
 * them and fall back to a neutral result such as 0 or no action, so an error looks the same as an
 * empty result. Every free-space query goes through getAvailableSpacePath, which builds a StatFs
 * and passes it to getAvailableBytes; the MB variant divides that byte count by SIZE_MB.
 */
package com.sec.game.gamecast.common.utility;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Build;
import android.os.Environment;
import android.os.StatFs;
import androidx.annotation.RequiresApi;

import com.sec.game.gamecast.common.logger.TLog;

import java.io.File;

public class FileSystemUtil
{
    private static final String    TAG          = FileSystemUtil.class.getSimpleName();

    public static final long       SIZE_KB      = 1024L;
    public static final long       SIZE_MB      = SIZE_KB * SIZE_KB;                 // 1048576
    public static final long       SIZE_GB      = SIZE_KB * SIZE_KB * SIZE_KB;

    /**
     * 파일의 사이즈를 구한다
     *
     * @param _filePath 파일의 path
     * @return 파일 사이즈
     */
    public static long getFileSize( String _filePath )
    {
        long filesize = 0;
        try {
            File file = new File(_filePath);
            // File.length returns 0 for a missing file, so a missing file and an empty file both
            // give 0.
            filesize = file.length();
        } catch (Exception e) {
            TLog.e(TAG, e);
        }
        return filesize;
    }

    /**
     * 디렉토리 생성하기
     *
     * @param _path 디렉토리 생성할 패스
     */
    public static void makeDirectory(String _path)
    {
        File file = new File(_path);
        try {
            if (!file.exists()) {
                // mkdir creates only the last path element, so the parent directory must already
                // exist; its boolean result is not checked.
                file.mkdir();
                TLog.u(TAG, "makeDirectory : " + _path);
            } else {
                TLog.u(TAG, "already exist : " + _path);
            }
        }
        catch(Exception e) {
            TLog.e(TAG, e);
        }
    }

    /**
     * 파일의 존재 여부 체크
     * @param path 체크할 파일 패스
     * @return 파일 존재 여부
     */
    public static boolean isFileExist(String path)
    {
        File f = new File( path );
        // A null path throws from the File constructor instead of returning false.
        return (f != null && f.exists());
    }

    /**
     * 지정한 파일 삭제.
     * @param path 삭제할 파일 패스
     */
    public static void deleteFile(String path)
    {
        try {
            File f = new File(path);
            if (f != null && f.exists()) {
                TLog.u(TAG, "deleteFile");
                boolean delete = f.delete();
                if (delete) {
                    TLog.u("delete succeed : "+path);
                } else {
                    TLog.e("delete failed : "+path);
                }
            }
        } catch (Exception e) {
            TLog.e(TAG, e);
        }
    }

    /**
     * context.getExternalCacheDir() will return null if storage is not mounted 
     * or not available or if external storage has no cache directory set up.
     */
    public static File getExternalCacheDir(Context context){
        File external_cache = context.getExternalCacheDir();        
        
        if( external_cache == null){
            // The fallback builds the app cache path by hand, appending
            // /Android/data/<package>/cache/ to the external storage root.
            String cacheDir = "/Android/data/"+context.getPackageName()+"/cache/";
            external_cache = new File( Environment.getExternalStorageDirectory().getPath() + cacheDir );
        }

        if( !external_cache.exists() ){
            // mkdirs also creates missing parents; its result is ignored, so the returned
            // directory can still be absent.
            external_cache.mkdirs();
        }
        return external_cache;
    }

    /**
     * 입력받은 파일명에서 확장자를 제거해 파일명만 리턴해 준다. (없으면 원본 리턴.)
     * @param _filename 확장자를 제거할 파일명
     * @return 제 확장자를 제거한 파일명
     */
    public static String getFilenameWithoutExtension(String _filename)
    {
        String result = _filename;
        // lastIndexOf removes only the last extension, so "clip.v2.mp4" gives "clip.v2", and a
        // name with no dot comes back unchanged.
        int startIdxOfExt = _filename.lastIndexOf( "." );
        if( startIdxOfExt!=-1 ) {
            result = _filename.substring(0, startIdxOfExt);
        }
        return result;
    }
    
    /*************************************************************************************************
     * 가용 메모리 체크 함수.
     *************************************************************************************************/

    @RequiresApi(api = Build.VERSION_CODES.N)
    public static long getInternalStorageAvailableSpace(Context context) {
        return getAvailableSpacePath(context.getDataDir().getPath());            
    }    
    
    public static long getExternalStorageAvailableSpace() {
        return getAvailableSpacePath(Environment.getExternalStorageDirectory().getPath());
    }    
    
    public static long getExternalStorageAvailableSpaceMB() {
        return (getAvailableSpacePathMB(Environment.getExternalStorageDirectory().getPath()));
    }    
    
    /**
     * 디렉토리의 가용 메모리 체크
     *
     * @param _path 디렉토리 패스
     * @return 메모리 사이즈
     */
    public static long getAvailableSpacePath(String _path)
    {
        StatFs statFs = null;        
        try {
            statFs = new StatFs(_path);
        }
        catch(Exception e) {
            TLog.e(e);
            // A path that StatFs cannot read reports 0 bytes free.
            return 0;
        }
        return getAvailableBytes(statFs);
    }    

    public static long getAvailableSpacePathMB(String _path)
    {
        // Integer division truncates, so 1572864 bytes (1.5 MB) gives 1.
        return getAvailableSpacePath(_path) / SIZE_MB;
    }    
    

    @SuppressLint("NewApi")
    public static long getAvailableBytes(StatFs statFs)
    {
        long ret = 0L;
        try {
            // Before API 18 only the int block getters exist; storing them in long variables
            // before multiplying keeps the product from overflowing int, e.g. 4096 * 1000000
            // blocks = 4096000000.
            if (android.os.Build.VERSION.SDK_INT < android.os.Build.VERSION_CODES.JELLY_BEAN_MR2) {
                long block_size = statFs.getBlockSize();
                long blocks = statFs.getAvailableBlocks();
                ret = block_size * blocks;
            } else {
                ret = statFs.getAvailableBytes();
            }
        }
        catch(Exception e) {
            TLog.e(e);
        }
            
        TLog.u(TAG, "getAvailableBytes  ::  " + ret);
        return ret;
    }


}
