/*
 * Writes results as comma-separated lines to a stream, with an optional summary line and a header
 * chosen by the errors-only option. Counts per state are taken once up front by the inner
 * ResultStatistics and drive both the summary and whether a header is printed. In errors-only mode
 * only FAIL and ERROR rows are written and the state column is dropped, so headerNoStatus has to
 * match the shorter row. Both header strings come from the setters.
 */
package com.calvitro.ps.tsv.output.impl;

import com.calvitro.ps.tsv.exceptions.OutputException;
import com.calvitro.ps.tsv.output.IResultWriter;
import com.calvitro.ps.tsv.results.IResult;
import com.calvitro.ps.tsv.results.ResultState;
import com.calvitro.ps.tsv.utils.PathUtils;

import java.io.OutputStream;
import java.io.PrintWriter;
import java.util.List;

public class DefaultCSVResultWriter extends AbstractResultWriter implements IResultWriter {

    private static final String COLUMN_SEPARATOR = ",";
    private static final String LINE_SEPARATOR = System.getProperty("line.separator");

    private String header;
    private String headerNoStatus;

    @Override
    public void write(OutputStream outputStream, List<IResult> results) {

        if (outputStream == null) {
            throw new OutputException("Output Stream cannot be null");
        }

        if (results == null) {
            throw new OutputException("Result List cannot be null");
        }

        // lets stream the results
        PrintWriter pw = new PrintWriter(outputStream);
        // Counting happens before any output because the summary and the header decision need
        // totals.
        ResultStatistics stats = new ResultStatistics(results);

        if (getCmdLineOptions().getSummary() == Boolean.TRUE) {
            // write the summary to the output
            int failPercent = stats.getMatches() > 0 ? stats.getFail() * 100 / stats.getMatches() : 0;
            pw.print(stats.getMatches() + " matches, " + stats.getFail() + " fail (" + failPercent + "%), "
                    + stats.getError() + " parse errors.");
            pw.print(LINE_SEPARATOR);
            pw.print(LINE_SEPARATOR);
        }

        String header = (getCmdLineOptions().getErrorsOnly().booleanValue()) ? getHeaderNoStatus() : getHeader();

        // In errors-only mode the header depends on the fail count alone, otherwise on pass plus
        // fail, so a list holding only ERROR and NO_MATCH results gets no header in either mode.
        if ((getCmdLineOptions().getErrorsOnly() && stats.getFail() > 0) || (!getCmdLineOptions().getErrorsOnly() && stats.getMatches() > 0)) {
            // write the header to the output
            pw.print(header);
            pw.print(LINE_SEPARATOR);
        }

        for (IResult result : results) {

            // Skips PASS, NO_MATCH and null-state results when only failures are wanted.
            if (getCmdLineOptions().getErrorsOnly() && result.getState() != ResultState.FAIL && result.getState() != ResultState.ERROR) {
                continue;
            }

            // Columns are file, line, id, priority, state (left out in errors-only mode), element
            // and description.
            pw.print((result.getFile() != null) ? PathUtils.transformPath(result.getFile()) : "");
            pw.print(COLUMN_SEPARATOR);
            pw.print(result.getLine());
            pw.print(COLUMN_SEPARATOR);
            // A result without a rule, such as a parse error, leaves id and priority empty.
            pw.print((result.getRule() != null) ? result.getRule().getId() : "");
            pw.print(COLUMN_SEPARATOR);
            pw.print((result.getRule() != null) ? result.getRule().getPriority() : "");
            pw.print(COLUMN_SEPARATOR);

            if (!getCmdLineOptions().getErrorsOnly()) {
                pw.print(result.getState());
                pw.print(COLUMN_SEPARATOR);
            }

            pw.print(result.getElement());
            pw.print(COLUMN_SEPARATOR);
            pw.print(result.getDescription());
            pw.print(LINE_SEPARATOR);
        }

        // Flushes without closing, leaving the stream open for the caller.
        pw.flush();
    }

    public String getHeader() {
        return header;
    }

    public void setHeader(String header) {
        this.header = header;
    }

    public String getHeaderNoStatus() {
        return headerNoStatus;
    }

    public void setHeaderNoStatus(String headerNoStatus) {
        this.headerNoStatus = headerNoStatus;
    }

    /**
     * Tallies results by state in one pass; a result whose state is none of the four is counted
     * nowhere.
     */
    private class ResultStatistics {

        int pass;
        int fail;
        int error;
        int noMatch;

        private ResultStatistics() {
        }

        public ResultStatistics(List<IResult> results) {

            for (IResult result : results) {
                if (result.getState() == ResultState.PASS) {
                    pass++;
                }
                if (result.getState() == ResultState.FAIL) {
                    fail++;
                }
                if (result.getState() == ResultState.ERROR) {
                    error++;
                }
                if (result.getState() == ResultState.NO_MATCH) {
                    noMatch++;
                }
            }
        }

        /**
         * Only pass and fail count as matches, which both the summary and the header test rely on.
         */
        public int getMatches() {
            return pass + fail;
        }

        public int getPass() {
            return pass;
        }

        public void setPass(int pass) {
            this.pass = pass;
        }

        public int getFail() {
            return fail;
        }

        public void setFail(int fail) {
            this.fail = fail;
        }

        public int getError() {
            return error;
        }

        public void setError(int error) {
            this.error = error;
        }

        public int getNoMatch() {
            return noMatch;
        }

        public void setNoMatch(int noMatch) {
            this.noMatch = noMatch;
        }
    }
}
