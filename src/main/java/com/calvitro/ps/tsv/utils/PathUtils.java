package com.calvitro.ps.tsv.utils;

import java.io.File;
import java.util.regex.Pattern;

public class PathUtils {
	/**
	 * Returns the last part of the path split at the platform's separator; for example
	 * "data/items/core.xml" gives "core.xml".
	 */
	public static String transformPath(File file){
		String[] elements = file.getPath().split(Pattern.quote(File.separator));
		
		return elements[elements.length-1];
	}
}
