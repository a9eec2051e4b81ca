/*
 * Tests run nocomma_2 and newcomma on dependency triples. Each test writes them to a file, passes
 * the input and output paths as flag arguments to main, and compares the lines read back. The
 * files and output helpers share one TemporaryFolder, so within a test files must come before main
 * and output after it.
 */
package nocomma;

import static org.junit.Assert.assertEquals;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.PrintStream;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/**
 * Runs the program's starts on small input files written in a temp folder and reads the output
 * file back.
 */
public class nocommaTest {
	@Rule
	public TemporaryFolder folder = new TemporaryFolder();

	/**
	 * TemporaryFolder.newFile rejects a name that already exists, so each test can call this only
	 * once.
	 */
	private String[] files(String... lines) throws IOException {
		File in = folder.newFile("in.txt");
		Files.write(in.toPath(), Arrays.asList(lines));
		// The output file is only named here, so output finds it only if main writes it.
		return new String[] {"-filenamein", in.getPath(), "-filenameout", new File(folder.getRoot(), "out.txt").getPath()};
	}

	private List<String> output() throws IOException {
		return Files.readAllLines(new File(folder.getRoot(), "out.txt").toPath());
	}

	@Test
	public void convertsEachLineRootFirst() throws IOException {
		nocomma_2.main(files("nsubj(said-2,John-1) root(ROOT-0,said-2) det(dog-4,the-3) dobj(said-2,dog-4)",
				"nsubj(ran-2,dogs-1) root(ROOT-0,ran-2) advmod(ran-2,fast-3)"));
		// The root word comes first, then each dependent in input order followed by its own
		// dependents: said has John and dog, and "the" hangs under dog.
		assertEquals(Arrays.asList("said John dog the", "ran dogs fast"), output());
	}

	@Test
	public void parsesCommasHyphensQuotesAndMissingRoots() throws IOException {
		nocomma_2.main(files("nsubj(ran-2,dogs-1) root(ROOT-0,ran-2) punct(ran-2,,-3)",
				"root(ROOT-0,cost-2) nsubj(cost-2,it-1) dobj(cost-2,1,000-3) dep(1,000-3,dollars-4)",
				"root(ROOT-0,idea-3) amod(idea-3,well-known-1)",
				"root(ROOT-0,idea-3') det(idea-3',a-1)",
				"root(ROOT-0,ran-2) nsubj(ran-2,dogs-1) dep(ran-2,ran-2)",
				"nsubj(ran-2,dogs-1) dobj(ran-2,ran-2)", "", "nsubj(ran-2,dogs-1)  root(ROOT-0,ran-2)"));
		// The cases are a comma token, a comma inside a number, a hyphenated word, a primed index,
		// a self link shown once, no root, an empty line and a double space.
		assertEquals(Arrays.asList("ran dogs ,", "cost it 1,000 dollars", "idea well-known", "idea a", "ran dogs",
				"error - no root", "error - no root", "ran dogs"), output());
	}

	@Test
	public void keepsCommaOrderRootWordAndLineNumber() throws IOException {
		PrintStream console = System.out;
		ByteArrayOutputStream printed = new ByteArrayOutputStream();
		// Autoflush makes sure everything printed is in the buffer before it is checked.
		System.setOut(new PrintStream(printed, true));
		try {
			nocomma_2.main(files("root(ROOT-0,1,000,000-1) punct(1,000,000-1,,-2)", "dep(x-5,y-6) root(ROOT-0,ran-1)",
					"root(ROOT-0,ran-1)", "nsubj(ran-2,dogs-1)"));
		} finally {
			// Restoring in finally keeps a failing run from leaving System.out redirected for
			// later tests.
			System.setOut(console);
		}
		// The dep pair on line two is not reached from the root, so it is dropped.
		assertEquals(Arrays.asList("1,000,000 ,", "ran", "ran", "error - no root"), output());
		// The console message adds the 1-based line number, here 4.
		assertEquals(true, printed.toString().contains("error - no root 4" + System.lineSeparator()));
	}

	@Test
	public void newcommaWritesTheSameOutput() throws IOException {
		newcomma.main(files("nsubj(said-2,John-1) root(ROOT-0,said-2) det(dog-4,the-3) dobj(said-2,dog-4)",
				"nsubj(ran-2,dogs-1) advmod(ran-2,fast-3)"));
		assertEquals(Arrays.asList("said John dog the", "error - no root"), output());
	}

	@Test
	public void parseArgsDropsTrailingFlagAndKeepsLastValue() {
		// Each flag takes the next token. A repeated flag keeps its last value, and a final flag
		// with no value is left out.
		HashMap<String, String> args = nocomma_2.parseArgs(new String[] {"-a", "x", "-a", "y", "-b"});
		assertEquals("y", args.get("-a"));
		assertEquals(false, args.containsKey("-b"));
	}

	@Test
	public void readfileGivesOneListPerLine() throws IOException {
		files("a b", "c");
		assertEquals(Arrays.asList(Arrays.asList("a", "b"), Arrays.asList("c")),
				nocomma_2.readfile(new File(folder.getRoot(), "in.txt").getPath()));
		// A missing file gives an empty list instead of throwing.
		assertEquals(0, nocomma_2.readfile(new File(folder.getRoot(), "missing.txt").getPath()).size());
	}
}
