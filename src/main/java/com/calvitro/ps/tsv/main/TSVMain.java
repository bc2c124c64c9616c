/*
 * Starts the tool: builds a Spring context from a classpath XML file, takes the main bean with its
 * services injected through the setters, and runs only if the command line parses. run locates the
 * input files, loads one rule set, executes the tests on each file against it, and hands the
 * collected results to the output generator. Results are not returned from execution; they are
 * read afterwards from the result provider, so output has to come after the loop. Any exception in
 * run is logged by message and not rethrown.
 */
package com.calvitro.ps.tsv.main;

import com.calvitro.ps.tsv.results.IResultProvider;
import com.calvitro.ps.tsv.rules.IRuleSet;
import com.calvitro.ps.tsv.services.IFileService;
import com.calvitro.ps.tsv.services.IOutputGenerator;
import com.calvitro.ps.tsv.services.IRuleService;
import com.calvitro.ps.tsv.services.ITestExecutionService;

import java.io.File;
import java.util.List;

import org.apache.log4j.Logger;
import org.springframework.context.ApplicationContext;
import org.springframework.context.support.ClassPathXmlApplicationContext;

public class TSVMain {

    private static final Logger LOG = Logger.getLogger(TSVMain.class);

    /**
     * Must match the resource name on the classpath, and the next constant must match a bean id
     * declared in it.
     */
    private static final String TSV_SPRING_CONFIG = "tsv-spring-config.xml";
    private static final String TSV_MAIN_BEAN = "tsvMain";

    private CmdLineOptions cmdLineOptions;
    private IFileService fileService;
    private IRuleService ruleService;
    private ITestExecutionService testExecutionService;
    private IResultProvider resultProvider;
    private IOutputGenerator outputGenerator;

    /**
     * The context is built before the arguments are parsed, so a broken config fails even when
     * only -h is given.
     */
    public static void main(String[] args) {

        // attempt to load the application context
        ApplicationContext appContext = new ClassPathXmlApplicationContext(new String[] { TSV_SPRING_CONFIG });
        // get the main TSV class
        TSVMain tsvMain = (TSVMain) appContext.getBean(TSV_MAIN_BEAN);
        // parse the command line options
        if (tsvMain.getCmdLineOptions().parse(args, true)) {
            tsvMain.run();
        }
    }

    /**
     * The steps share one catch, so a failure in locating files, loading rules or executing a test
     * skips every later step, including output.
     */
    private void run() {

        try {

            // initialise the file set
            List<File> files = getFileService().locateFiles(getCmdLineOptions().getInputFiles());

            // initialise the rules: the -r file if given, else the default rules
            File rulesFile = getCmdLineOptions().getRulesFile();
            IRuleSet ruleSet = (rulesFile != null) ? getRuleService().loadRules(rulesFile) : getRuleService().loadDefaultRules();

            // Every file is tested against the same rule set; an empty file list runs no tests but
            // still reaches output generation.
            for (File file : files) {

                // execute the tests
                getTestExecutionService().execute(file, ruleSet);
            }

            // output the results
            getOutputGenerator().generate(getCmdLineOptions().getOutputFile(), getCmdLineOptions().getOutputFormat(),
                    getResultProvider().getResults());
        } catch (Exception e) {

            // Only the message is logged, not the stack trace; an exception without a message logs
            // "ERROR: null".
            LOG.error("ERROR: " + e.getMessage());
        }
    }

    public CmdLineOptions getCmdLineOptions() {
        return cmdLineOptions;
    }

    public void setCmdLineOptions(CmdLineOptions cmdLineOptions) {
        this.cmdLineOptions = cmdLineOptions;
    }

    public IFileService getFileService() {
        return fileService;
    }

    public void setFileService(IFileService fileService) {
        this.fileService = fileService;
    }

    public IRuleService getRuleService() {
        return ruleService;
    }

    public void setRuleService(IRuleService ruleService) {
        this.ruleService = ruleService;
    }

    public ITestExecutionService getTestExecutionService() {
        return testExecutionService;
    }

    public void setTestExecutionService(ITestExecutionService testExecutionService) {
        this.testExecutionService = testExecutionService;
    }

    public IResultProvider getResultProvider() {
        return resultProvider;
    }

    public void setResultProvider(IResultProvider resultProvider) {
        this.resultProvider = resultProvider;
    }

    public IOutputGenerator getOutputGenerator() {
        return outputGenerator;
    }

    public void setOutputGenerator(IOutputGenerator outputGenerator) {
        this.outputGenerator = outputGenerator;
    }

}
