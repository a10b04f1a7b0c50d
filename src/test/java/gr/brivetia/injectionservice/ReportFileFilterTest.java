package gr.brivetia.injectionservice;

import static org.junit.Assert.assertEquals;

import java.io.File;
import java.nio.file.Files;
import java.util.Arrays;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

import reportfilters.ReportFileFilter;

public class ReportFileFilterTest {
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    @Test
    public void caseZeroTakesEventFilesAndCaseOneTheOthers() throws Exception {
        for (String name : new String[] {"event0000000001", "event0000000002_1", "report", "session-info"}) {
            Files.createFile(new File(folder.getRoot(), name).toPath());
        }
        String[] events = folder.getRoot().list(ReportFileFilter.FILTER_CASE_0);
        String[] others = folder.getRoot().list(ReportFileFilter.FILTER_CASE_1);
        Arrays.sort(events);
        Arrays.sort(others);
        assertEquals("[event0000000001, event0000000002_1]", Arrays.toString(events));
        assertEquals("[report, session-info]", Arrays.toString(others));
    }
}
