package com.prilatec.game.common;

/**
 * Writes to standard output only while the static log flag is true, which it is not by default.
 * The tag overloads join the tag and text with "  :  " before printing.
 */
public class Log {
	public static boolean log = false;
	
	public static void print(String s){
		if(log){
			System.out.print(s);
		}		
	}
	public static void print(String tag,String s){
		print(tag + "  :  " + s);		
	}
	public static void print(int s){
		print(""+s);		
	}
	public static void print(boolean s){
		if(log){
			System.out.print(s);
		}		
	}
	public static void println(String s){
		if(log){
			System.out.println(s);
		}		
	}
	public static void println(String tag,String s){
		println(tag + "  :  " + s);		
	}
	public static void println(int s){
		println(""+s);		
	}
	public static void println(boolean s){
		if(log){
			System.out.println(s);
		}		
	}
}
