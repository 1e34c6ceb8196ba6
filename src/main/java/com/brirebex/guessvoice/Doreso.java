/*
 * Shared constants: the lyric folder path, the external-storage folder for downloaded packages,
 * and the Handler codes that report download success or failure.
 */
package com.brirebex.guessvoice;

public class Doreso {
	
	/** 歌词保存路径*/
	public static  String lyricPath = "/Doreso/lyric/";
	
	/** 下载完成，Handler类里更新参数标志*/
	public static final int DOWNLOAD_COMPELETE = 3006;
	
	/** 下载失败，Handler类里更新参数标志*/
	public static final int DOWNLOAD_FAIL = 3007;
	
	/** 文件存放在SD卡的路径 */
	public static final String DOWN_LOAD_DIR = "doresoupdate/";
}
