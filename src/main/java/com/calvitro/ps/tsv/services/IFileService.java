package com.calvitro.ps.tsv.services;

import java.io.File;
import java.util.List;

/**
 * Finds the files to check among the given files and directories.
 */
public interface IFileService {
	List<File> locateFiles(List<File> fileList);

	List<File> locateFiles(List<File> fileList, String regex);
}
