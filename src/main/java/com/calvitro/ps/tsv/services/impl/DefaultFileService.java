/*
 * Expands a list of files and directories into a flat list of regular files. Files given directly
 * are kept as they are, and directories are walked recursively, collecting only files whose names
 * match a regular expression. A missing input path, or an empty result, ends the call with a
 * FileException.
 */
package com.calvitro.ps.tsv.services.impl;

import com.calvitro.ps.tsv.exceptions.FileException;
import com.calvitro.ps.tsv.services.IFileService;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class DefaultFileService implements IFileService {
	/**
	 * Pattern used by the one-argument locateFiles.
	 */
	private String itemsFileRegex;

	@Override
	public List<File> locateFiles(List<File> fileList) {
		return locateFiles(fileList, getItemsFileRegex());
	}

	@Override
	public List<File> locateFiles(List<File> fileList, String regex) {

		if (fileList == null || fileList.size() <= 0) {
			throw new FileException("No files specified");
		}

		List<File> newList = new ArrayList<>();

		for (File file : fileList) {

			if (file.exists()) {

				// A file named directly is added without being checked against the pattern.
				if (file.isFile()) {
					newList.add(file);
				}

				if (file.isDirectory()) {
					findFiles(file, regex, newList);
				}


			} else {

				throw new FileException("File does not exist: " + file.getAbsolutePath());

			}

		}

		// Also reached when the given directories hold no matching files, so an empty list is
		// never returned.
		if(newList.size()<=0) {
			throw new FileException("No files found");
		}

		return newList;
	}

	// This method recursively searches for files within the specified directory
	private void findFiles(File dir, String regex, List<File> fileList) {
		String[] children = dir.list();

		// list gives null for a directory that cannot be read
		if (children == null) {
			throw new FileException("Cannot read directory: " + dir.getAbsolutePath());
		}

		for(String child: children) {
			File file = new File(dir.getAbsolutePath() + "/" + child);

			// String.matches needs the whole name to match: ".*\\.xml" accepts "core.xml" but not
			// "core.xml.bak".
			if (file.isFile() && file.getName().matches(regex)) {
				fileList.add(file);
			}

			if (file.isDirectory()) {
				findFiles(file, regex, fileList);
			}
		}
	}

	public String getItemsFileRegex() {
		return itemsFileRegex;
	}

	public void setItemsFileRegex(String itemsFileRegex) {
		this.itemsFileRegex = itemsFileRegex;
	}

}
