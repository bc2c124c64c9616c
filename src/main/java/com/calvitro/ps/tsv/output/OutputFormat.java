package com.calvitro.ps.tsv.output;

/**
 * The formats results can be written in; each one needs a writer registered for it.
 */
public enum OutputFormat {
    CSV,
    XML
}
