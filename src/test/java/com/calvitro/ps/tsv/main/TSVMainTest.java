package com.calvitro.ps.tsv.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.PrintStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/**
 * Runs the program as a user does, through main with the real Spring config, on files written to a
 * temp folder.
 */
public class TSVMainTest {

    /**
     * This is the header of a normal run; with -e the Status column is dropped, as the failures
     * test checks.
     */
    private static final String HEADER = "File,Line,Rule,Priority,Status,Element,Description";

    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    private File dir;
    private File good;
    private File bad;
    private File out;

    @Before
    public void setUp() throws IOException {
        dir = folder.newFolder("items");
        good = write(new File(dir, "sub/good.xml"), "<items>\n  <item id=\"sword\" name=\"Sword\"/>\n</items>\n");
        bad = write(new File(dir, "bad.xml"), "<items>\n\n  <item id=\"axe\"/>\n</items>\n");
        // The content is valid items XML under a .txt name, so it stays out of the results only if
        // the file filter rejects it.
        write(new File(dir, "notes.txt"), "<items><item/></items>");
        // This file is not created here; several tests check that it stays absent when a run must
        // write nothing.
        out = new File(folder.getRoot(), "out.txt");
    }

    @Test
    public void checksDirectoryAgainstDefaultRulesAsCsvOnStandardOutput() throws IOException {
        // System.out is swapped for a capturing stream and restored in finally, so a failing run
        // cannot leave later tests printing into the buffer.
        PrintStream stdout = System.out;
        ByteArrayOutputStream captured = new ByteArrayOutputStream();
        System.setOut(new PrintStream(captured, true));
        try {
            TSVMain.main(new String[] { dir.getPath() });
        } finally {
            System.setOut(stdout);
        }
        String csv = captured.toString();

        assertTrue(csv.startsWith(HEADER + "\n"));
        assertTrue(csv.contains("good.xml,2,ITEM_ID,HIGH,PASS,sword,Each item has a non-empty id\n"));
        assertTrue(csv.contains("good.xml,2,ITEM_NAME,MEDIUM,PASS,sword,Each item has a name\n"));
        assertTrue(csv.contains("bad.xml,3,ITEM_ID,HIGH,PASS,axe,Each item has a non-empty id\n"));
        assertTrue(csv.contains("bad.xml,3,ITEM_NAME,MEDIUM,FAIL,axe,Each item has a name\n"));
        // notes.txt is left out by the items-file regex
        assertEquals(5, csv.split("\n").length);
    }

    @Test
    public void writesXmlToOutputFile() throws IOException {
        // Only bad.xml is checked, so two results are expected, one for each default rule.
        run("-f", "XML", "-o", out.getPath(), bad.getPath());
        String xml = read(out);

        assertTrue(xml.contains("<validation_results>"));
        // This matches the writer's exact eight-space indentation and element order.
        assertTrue(xml.contains("<file>bad.xml</file>\n        <line>3</line>\n        <id>ITEM_NAME</id>\n"
                + "        <priority>MEDIUM</priority>\n        <state>FAIL</state>\n        <element>axe</element>"));
        // Splitting on the opening tag gives one more piece than there are result elements, hence
        // the minus one.
        assertEquals(2, xml.split("<result>").length - 1);
    }

    @Test
    public void failuresOnlyKeepsFailAndErrorRowsInCsvAndFailInXml() throws IOException {
        // The item element is never closed, so parsing fails and the file yields an error row.
        File broken = write(new File(dir, "broken.xml"), "<items><item id=\"a\"></items>");

        run("-e", "-o", out.getPath(), good.getPath(), bad.getPath(), broken.getPath());
        String[] rows = read(out).split("\n");
        assertEquals("File,Line,Rule,Priority,Element,Description", rows[0]);
        assertEquals("bad.xml,3,ITEM_NAME,MEDIUM,axe,Each item has a name", rows[1]);
        // The error row has an empty file, rule and priority, a null line and element, and a
        // description that starts with the parser's message prefix.
        assertTrue(rows[2].startsWith(",null,,,null,SAX Exception: "));
        // a file that fails to parse gives its ERROR row and no rule results
        assertEquals(3, rows.length);

        // For the same inputs in XML, only FAIL results are kept, so the parse error shown in the
        // CSV is absent here.
        run("-e", "-f", "XML", "-o", out.getPath(), good.getPath(), bad.getPath(), broken.getPath());
        String xml = read(out);
        assertEquals(1, xml.split("<state>FAIL</state>").length - 1);
        assertFalse(xml.contains("PASS") || xml.contains("ERROR"));
    }

    @Test
    public void summaryCountsMatchesFailuresAndParseErrors() throws IOException {
        // The start tag is never terminated, so this file counts as a parse error and adds no
        // matches.
        File broken = write(new File(dir, "broken.xml"), "<items");

        run("-s", "-o", out.getPath(), good.getPath(), bad.getPath(), broken.getPath());

        // Two default rules on one item in each of good.xml and bad.xml give 4 matches, and 1
        // failure out of 4 gives 25%; the summary line and a blank line come before the header.
        assertTrue(read(out).startsWith("4 matches, 1 fail (25%), 1 parse errors.\n\n" + HEADER + "\n"));
    }

    @Test
    public void ownRulesReportPassNoMatchAndXPathErrors() throws IOException {
        // R1 passes on the sword item, R2 selects nothing, R3 has an invalid selection query and
        // R4 an invalid test query, each giving a different kind of row.
        File rules = write(new File(folder.getRoot(), "rules.xml"), "<rules>\n"
                + "<rule type=\"XPATH\" id=\"R1\" priority=\"LOW\" description=\"Sword named\" selectionQuery=\"//item[@id='sword']\" testQuery=\"@name='Sword'\" nameQuery=\"@name\"/>\n"
                + "<rule type=\"XPATH\" id=\"R2\" priority=\"HIGH\" description=\"Gems\" selectionQuery=\"//gem\" testQuery=\"true()\" nameQuery=\"@id\"/>\n"
                + "<rule type=\"XPATH\" id=\"R3\" priority=\"HIGH\" description=\"Broken\" selectionQuery=\"//item[\" testQuery=\"true()\" nameQuery=\"@id\"/>\n"
                + "<rule type=\"XPATH\" id=\"R4\" priority=\"HIGH\" description=\"Bad test\" selectionQuery=\"//item\" testQuery=\"foo(\" nameQuery=\"@id\"/>\n"
                + "</rules>");

        run("-r", rules.getPath(), "-o", out.getPath(), good.getPath());
        String[] rows = read(out).split("\n");

        assertEquals("good.xml,2,R1,LOW,PASS,Sword,Sword named", rows[1]);
        // A rule that selects nothing reports a null line and N/A as the element.
        assertEquals("good.xml,null,R2,HIGH,NO_MATCH,N/A,Gems", rows[2]);
        // An invalid selection query gives a null line and element, and the XPath exception
        // message becomes the description.
        assertTrue(rows[3].startsWith("good.xml,null,R3,HIGH,ERROR,null,XPath Expression Exception: "));
        // With a valid selection but an invalid test query, the selected item is still named and
        // the rule's own description is kept.
        assertEquals("good.xml,null,R4,HIGH,ERROR,sword,Bad test", rows[4]);
        assertEquals(5, rows.length);
    }

    @Test
    public void helpAndBadOptionsPrintUsageAndRunNothing() {
        // -h asks for help, -x is unknown and JSON is not an output format; in every case usage
        // must go to standard error.
        for (String[] args : new String[][] { { "-h" }, { "-x" }, { "-f", "JSON" } }) {
            PrintStream stderr = System.err;
            ByteArrayOutputStream captured = new ByteArrayOutputStream();
            System.setErr(new PrintStream(captured, true));
            try {
                TSVMain.main(concat(args, "-o", out.getPath(), good.getPath()));
            } finally {
                System.setErr(stderr);
            }
            assertTrue(captured.toString().contains("USAGE:"));
            assertTrue(captured.toString().contains("-f [CSV | XML] : output format"));
            // The same out file is used in every iteration, so each run must leave it uncreated.
            assertFalse(out.exists());
        }
    }

    @Test
    public void missingPathOrInvalidRulesWriteNoOutput() throws IOException {
        // One input path that does not exist stops the run before any output, even though good.xml
        // is valid.
        run("-o", out.getPath(), good.getPath(), new File(dir, "missing.xml").getPath());
        assertFalse(out.exists());

        // SQL is not a rule type, so loading these rules fails and nothing is written.
        File rules = write(new File(folder.getRoot(), "rules.xml"), "<rules><rule type=\"SQL\" id=\"a\" description=\"b\" priority=\"LOW\"/></rules>");
        run("-r", rules.getPath(), "-o", out.getPath(), good.getPath());
        assertFalse(out.exists());

        // With no input paths, nothing is written either.
        run("-o", out.getPath());
        assertFalse(out.exists());
    }

    private static void run(String... args) {
        TSVMain.main(args);
    }

    private static String[] concat(String[] first, String... rest) {
        String[] all = new String[first.length + rest.length];
        System.arraycopy(first, 0, all, 0, first.length);
        System.arraycopy(rest, 0, all, first.length, rest.length);
        return all;
    }

    private static File write(File file, String content) throws IOException {
        // Missing parent directories are created, which sub/good.xml needs.
        file.getParentFile().mkdirs();
        Files.write(file.toPath(), content.getBytes(StandardCharsets.UTF_8));
        return file;
    }

    private static String read(File file) throws IOException {
        return new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8);
    }
}
