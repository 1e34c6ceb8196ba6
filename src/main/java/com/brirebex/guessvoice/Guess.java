/*
 * Lazily creates one process-wide single-thread executor and hands it out, so background file work
 * such as the update download runs one task at a time, in the order it was submitted.
 */
package com.brirebex.guessvoice;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class Guess {
	
	 /** 线程池管理对象 */ 
    public static  ExecutorService mThreadPool = null;
    
    /** 创建一个线程池对象
     * 
     * 主要用于读写文件的线程管理*/
    public static ExecutorService getExecutor() {   
        if (mThreadPool == null) {   
        	// 创建单一工作线程来执行任务，如果这个线程异常结束，会有另一个取代它，保证顺序执行。
            mThreadPool = Executors.newSingleThreadExecutor();
        }   
        return mThreadPool;   
    }
}
