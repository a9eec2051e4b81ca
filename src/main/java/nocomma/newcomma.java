/*
 * Reads -filenamein and -filenameout from the command line, opens both files as UTF-8 and passes
 * the open reader and writer to nocomma_2 through its static fields before calling its
 * processfile. The other static methods repeat nocomma_2's helpers but print through this class's
 * own writer and mark this class's own label. They can only run after writer is set and while
 * label holds an entry for every row of the table they get. readfile and parseArgs stand alone as
 * utilities.
 */
package nocomma;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.PrintWriter;
import java.io.UnsupportedEncodingException;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Entry-point class that opens the input and output files named on the command line and hands them
 * to nocomma_2.processfile() for the conversion; its traversal helpers keep shared state in the
 * static writer and label fields, so they are not reentrant.
 */
public class newcomma {
	/**
	 * Destination of every print in the traversal helpers below; main assigns it.
	 */
	public static PrintWriter writer = null;
	static BufferedReader filein;
	/**
	 * One flag per row of listOfLists, set true as a row is reached; label.set is called by row
	 * index, so the list must already be at least as long as the table.
	 */
	public static List<Boolean> label = new ArrayList<Boolean>();

	public static void main(String[] args) throws FileNotFoundException, IOException {
		HashMap<String, String> argsMap = parseArgs(args);

		System.out.println("==== begin configuration ====");
		// HashMap gives no fixed key order, so the echoed options may appear in any order.
		for (String key : argsMap.keySet()) {
			System.out.println(key + "\t\t" + argsMap.get(key));
		}
		System.out.println("==== end configuration ====");

		String filenamein = argsMap.get("-filenamein");
		String filenameout = argsMap.get("-filenameout");

		System.out.println(filenamein);
		System.out.println(filenameout);

		// main needs both -filenamein and -filenameout; a missing option leaves its name null
		// here.
		writer = new PrintWriter(filenameout, "UTF-8");
		filein = new BufferedReader(
				new InputStreamReader(new FileInputStream(filenamein), StandardCharsets.UTF_8));

		// These assignments must come before processfile, which reads nocomma_2's own filein and
		// writer fields and closes both once the input is exhausted.
		nocomma_2.filein = filein;
		nocomma_2.writer = writer;
		nocomma_2.processfile();
	}

	/**
	 * Splits pLine at '(' and keeps the text before it, the relation name, in a local list; pLine
	 * must contain '(', or reading parts[1] goes out of bounds.
	 */
	public static void paser2string(String pLine) {

		String[] parts = pLine.split("\\(");
		String temp1 = parts[0];
		String temp2 = parts[1];
		List<String> StrgList2 = new ArrayList<String>();
		StrgList2.add(temp1);
	}

	/**
	 * s is a row index as decimal text and matrix holds the row indices of its remaining siblings.
	 * The method prints s's dependent word (field 3), then the subtree of that word's children as
	 * found by getmatrix, then the siblings through myprocess. It flushes after each print.
	 */
	public static void myprocess_nocomma(String s, List<String> matrix, List<List<String>> listOfLists) {
		if (matrix.isEmpty() == false) {
			String position = Integer.toString(Str2Int(s));
			String indext = listOfLists.get(Str2Int(position)).get(4);

			List<String> matrixxl = getmatrix(position, indext, listOfLists);
			// Check if the child of root left and right eg: (1,2)
			if (matrixxl.isEmpty() == true) {
				writer.print(listOfLists.get(Str2Int(s)).get(3));
				writer.flush();
				List<String> matrix2 = new ArrayList<String>();
				for (int i = 1; i < matrix.size(); i++)
					matrix2.add(matrix.get(i));
				writer.print(" ");
				writer.flush();
				label.set(Str2Int(matrix.get(0)), true);
				myprocess(matrix.get(0), matrix2, listOfLists);
			} else {
				writer.print(listOfLists.get(Str2Int(s)).get(3) + " ");
				writer.flush();
				List<String> matrix2 = new ArrayList<String>();
				for (int i = 1; i < matrixxl.size(); i++)
					matrix2.add(matrixxl.get(i));
				label.set(Str2Int(matrixxl.get(0)), true);
				myprocess(matrixxl.get(0), matrix2, listOfLists);

				writer.print(" ");
				writer.flush();
				matrix2.clear();
				for (int i = 1; i < matrix.size(); i++)
					matrix2.add(matrix.get(i));
				label.set(Str2Int(matrix.get(0)), true);
				myprocess(matrix.get(0), matrix2, listOfLists);

			}
		} else {
			if (s != "") {
				String position = Integer.toString(Str2Int(s));
				String indext = listOfLists.get(Str2Int(position)).get(4);

				List<String> matrixxl = getmatrix(position, indext, listOfLists);
				if (matrixxl.isEmpty() == false) {
					writer.print(listOfLists.get(Str2Int(s)).get(3) + " ");
					writer.flush();
					List<String> matrix2 = new ArrayList<String>();
					for (int i = 1; i < matrixxl.size(); i++)
						matrix2.add(matrixxl.get(i));
					label.set(Str2Int(matrixxl.get(0)), true);
					myprocess(matrixxl.get(0), matrix2, listOfLists);

					writer.print(" ");
					writer.flush();
				} else {
					writer.print(listOfLists.get(Str2Int(s)).get(3));
					writer.flush();
				}
			} else
				writer.print(" ");
		}
	}

	/**
	 * Returns, as decimal strings, the index of every row whose head index (field 2) equals s,
	 * skipping row index itself, so a row is never listed as its own child. Rows with head indices
	 * 0, 2, 2, with s "2" and index "0", give ["1","2"].
	 */
	public static List<String> getmatrix(String index, String s, List<List<String>> listOfLists) {

		List<String> str = new ArrayList<String>();

		int intdex = Str2Int(index);
		for (int i = 0; i < listOfLists.size(); i++) {
			if (Str2Int(listOfLists.get(i).get(2)) == Str2Int(s) && i != intdex) {
				str.add(Integer.toString(i));

			}
		}
		return str;
	}

	/**
	 * Same walk as myprocess_nocomma but without flushing, and a finished subtree is followed by
	 * two spaces before the next sibling.
	 */
	public static void myprocess(String s, List<String> matrix, List<List<String>> listOfLists) {

		if (matrix.isEmpty() == false) {
			String position = Integer.toString(Str2Int(s));
			String indext = listOfLists.get(Str2Int(position)).get(4);

			List<String> matrixxl = getmatrix(position, indext, listOfLists);
			// Check if the child of root left and right eg: (1,2)
			if (matrixxl.isEmpty() == true) {

				writer.print(listOfLists.get(Str2Int(s)).get(3));

				List<String> matrix2 = new ArrayList<String>();
				for (int i = 1; i < matrix.size(); i++)
					matrix2.add(matrix.get(i));
				writer.print(" ");
				label.set(Str2Int(matrix.get(0)), true);
				myprocess(matrix.get(0), matrix2, listOfLists);
			} else {
				writer.print(listOfLists.get(Str2Int(s)).get(3) + " ");
				List<String> matrix2 = new ArrayList<String>();
				for (int i = 1; i < matrixxl.size(); i++)
					matrix2.add(matrixxl.get(i));
				label.set(Str2Int(matrixxl.get(0)), true);
				myprocess(matrixxl.get(0), matrix2, listOfLists);
				writer.print(" ");
				writer.print(" ");
				matrix2.clear();
				for (int i = 1; i < matrix.size(); i++)
					matrix2.add(matrix.get(i));
				label.set(Str2Int(matrix.get(0)), true);
				myprocess(matrix.get(0), matrix2, listOfLists);

			}
		} else {
			if (s != "") {
				String position = Integer.toString(Str2Int(s));
				String indext = listOfLists.get(Str2Int(position)).get(4);

				List<String> matrixxl = getmatrix(position, indext, listOfLists);
				if (matrixxl.isEmpty() == false) {
					writer.print(listOfLists.get(Str2Int(s)).get(3) + " ");

					List<String> matrix2 = new ArrayList<String>();
					for (int i = 1; i < matrixxl.size(); i++)
						matrix2.add(matrixxl.get(i));
					label.set(Str2Int(matrixxl.get(0)), true);
					myprocess(matrixxl.get(0), matrix2, listOfLists);

				} else
					writer.print(listOfLists.get(Str2Int(s)).get(3));
			} else
				writer.print(" ");

		}
	}

	/**
	 * Returns the position of the first row whose head index is 0; with no such row it returns
	 * listOfLists.size(), so callers detect a missing root by comparing the result with the size.
	 */
	public static int getRoot(List<List<String>> listOfLists) {

		int x = 0;
		for (List<String> list : listOfLists) {
			if (Str2Int(list.get(2)) == 0) {
				return x;
			}
			x++;
		}
		return x;
	}

	/**
	 * A field that is not a plain integer, such as an index with stray characters left on it,
	 * makes parseInt throw NumberFormatException.
	 */
	public static int Str2Int(String value) {

		return Integer.parseInt(value);

	}

	/**
	 * Each line is trimmed and split on single spaces, so runs of spaces leave empty tokens in the
	 * row. Any exception is printed and the rows read so far are returned.
	 */
	public static ArrayList<List<String>> readfile(String filename) throws FileNotFoundException, IOException {
		ArrayList<List<String>> Listoflist = new ArrayList<>();
		try {
			File fileDir = new File(filename);
			BufferedReader in = new BufferedReader(
					new InputStreamReader(new FileInputStream(fileDir), "UTF8"));
			String str;
			while ((str = in.readLine()) != null) {
				String[] temp = str.trim().split(" ");
				ArrayList<String> StrList = new ArrayList<String>();
				for (int i = 0; i < temp.length; i++)
					StrList.add(temp[i]);
				Listoflist.add(StrList);
			}
			in.close();
		} catch (UnsupportedEncodingException e) {
			System.out.println(e.getMessage());
		} catch (IOException e) {
			System.out.println(e.getMessage());
		} catch (Exception e) {
			System.out.println(e.getMessage());
		}
		return Listoflist;
	}

	/**
	 * Pairs each argument that starts with '-' with the one after it, so ["-filenamein", "a.txt",
	 * "-filenameout", "b.txt"] gives two entries. A trailing option with no value is dropped,
	 * other bare tokens are skipped, and a repeated option keeps its last value.
	 */
	public static HashMap<String, String> parseArgs(String[] args) {
		HashMap<String, String> argMap = new HashMap<String, String>();

		for (int i = 0; i < args.length; i++) {
			String key = args[i];
			if (key.startsWith("-")) {
				if (i + 1 < args.length) {
					argMap.put(args[i], args[i + 1]);
					i++;
				}
			}
		}
		return argMap;
	}
}
