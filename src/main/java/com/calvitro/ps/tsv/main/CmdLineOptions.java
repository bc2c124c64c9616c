/*
 * Holds the command-line settings that args4j fills in by reflection over the annotated fields,
 * and reports whether the program should go on. parse builds a parser over this same object, so
 * every option not given keeps its field default. A help request or a parse error prints usage to
 * standard error and makes parse return false. TSVMain and the result writers read the settings
 * through the getters once parse has run.
 */
package com.calvitro.ps.tsv.main;

import com.calvitro.ps.tsv.output.OutputFormat;

import java.io.File;
import java.io.OutputStream;
import java.io.PrintWriter;
import java.util.ArrayList;
import java.util.List;

import org.apache.log4j.Logger;
import org.kohsuke.args4j.Argument;
import org.kohsuke.args4j.CmdLineException;
import org.kohsuke.args4j.CmdLineParser;
import org.kohsuke.args4j.Option;

public class CmdLineOptions {

    private static final Logger LOG = Logger.getLogger(CmdLineOptions.class);

    /**
     * CSV unless -f names another format value.
     */
    @Option(name = "-f", usage = "output format")
    private OutputFormat outputFormat = OutputFormat.CSV;

    /**
     * Null when -o is absent; what a null file means is left to the output generator.
     */
    @Option(name = "-o", usage = "output file")
    private File outputFile = null;

    /**
     * Null when -r is absent, which makes TSVMain load the default rules instead.
     */
    @Option(name = "-r", usage = "rules file")
    private File rulesFile = null;

    @Option(name = "-h", usage = "get help")
    private Boolean help = Boolean.FALSE;

    @Option(name = "-e", usage = "falures only")
    private Boolean errorsOnly = Boolean.FALSE;

    @Option(name = "-s", usage = "summary")
    private Boolean summary = Boolean.FALSE;

    /**
     * Bare arguments without an option name are bound here; getInputFiles replaces a null value
     * with an empty list.
     */
    @Argument
    private List<File> inputFiles = null;

    /**
     * Returns true only when parsing succeeded and -h was not given. outputUsageOnError decides
     * whether a parse failure is logged and followed by usage, while a help request prints usage
     * regardless.
     */
    public boolean parse(String[] args, boolean outputUsageOnError) {

        boolean parsedOK = true;
        CmdLineParser parser = new CmdLineParser(this);

        try {

            parser.parseArgument(args);

            // Help counts as not-OK so that main stops after showing usage instead of running.
            if (getHelp()) {
                printUsage(System.err, parser);
                parsedOK = false;
            }

        } catch (CmdLineException e) {

            if (outputUsageOnError) {
                LOG.error(e.getMessage());
                printUsage(System.err, parser);
            }

            parsedOK = false;
        }

        return parsedOK;
    }

    /**
     * The PrintWriter and the parser write to the same stream, so the writer is flushed before the
     * parser prints to keep the heading first, and flushed again after the trailing argument hint.
     */
    public void printUsage(OutputStream os, CmdLineParser parser) {
        PrintWriter pw = new PrintWriter(os);
        pw.println("\nUSAGE:\n");
        pw.flush();
        parser.printUsage(os);
        pw.println("\n [file_or_dir][...]\n");
        pw.flush();
    }

    public OutputFormat getOutputFormat() {
        return outputFormat;
    }

    public void setOutputFormat(OutputFormat outputFormat) {
        this.outputFormat = outputFormat;
    }

    public File getOutputFile() {
        return outputFile;
    }

    public void setOutputFile(File outputFile) {
        this.outputFile = outputFile;
    }

    public File getRulesFile() {
        return rulesFile;
    }

    public void setRulesFile(File rulesFile) {
        this.rulesFile = rulesFile;
    }

    public Boolean getHelp() {
        return help;
    }

    public void setHelp(Boolean help) {
        this.help = help;
    }

    public Boolean getErrorsOnly() {
        return errorsOnly;
    }

    public void setErrorsOnly(Boolean errorsOnly) {
        this.errorsOnly = errorsOnly;
    }

    /**
     * Replaces null with an empty mutable list on first call, so callers get null only if
     * setInputFiles stored one.
     */
    public List<File> getInputFiles() {

        if (inputFiles == null) {
            inputFiles = new ArrayList<>();
        }

        return inputFiles;
    }

    public Boolean getSummary() {
        return summary;
    }

    public void setSummary(Boolean summary) {
        this.summary = summary;
    }

    public void setInputFiles(List<File> inputFiles) {
        this.inputFiles = inputFiles;
    }

}
