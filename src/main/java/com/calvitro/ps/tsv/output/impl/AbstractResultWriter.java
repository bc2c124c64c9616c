/*
 * Base for result writers that gives each one the command-line options, set through the setter,
 * which subclasses read to decide filtering and extra output. Subclasses call getCmdLineOptions
 * without a null check, so the options must be set before write.
 */
package com.calvitro.ps.tsv.output.impl;

import com.calvitro.ps.tsv.main.CmdLineOptions;
import com.calvitro.ps.tsv.output.IResultWriter;
import com.calvitro.ps.tsv.results.IResult;

import java.io.OutputStream;
import java.util.List;

public abstract class AbstractResultWriter implements IResultWriter {

    private CmdLineOptions cmdLineOptions;

    @Override
    public abstract void write(OutputStream outputStream, List<IResult> results);

    public CmdLineOptions getCmdLineOptions() {
        return cmdLineOptions;
    }

    public void setCmdLineOptions(CmdLineOptions cmdLineOptions) {
        this.cmdLineOptions = cmdLineOptions;
    }
}
