package com.calvitro.ps.tsv.utils;

import java.io.File;

public class PathUtils {
	/**
	 * Returns the last "/"-separated part of the path; for example "data/items/core.xml" gives
	 * "core.xml".
	 */
	public static String transformPath(File file){
		String[] elements = file.getPath().split("/");
		
		return elements[elements.length-1];
	}
}
