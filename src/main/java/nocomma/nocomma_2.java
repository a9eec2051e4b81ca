/*
 * Turns each input line of dependency relations, written as rel(head-i,dep-j), into one output
 * line of words. processfile parses a line into rows of [relation, head word, head index,
 * dependent word, dependent index] and finds the row whose head index is 0. From that row it walks
 * the tree: getmatrix lists the rows headed by a given row's dependent, and myprocess_nocomma and
 * myprocess print each dependent word, then its children's subtrees, then its siblings. All these
 * methods share the static writer, filein and label. filein and writer must be set before
 * processfile runs.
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

public class nocomma_2 {
	public static PrintWriter writer = null;
	static BufferedReader filein;
	/**
	 * Resized by processfile for every line to one false flag per kept row, so that label.set in
	 * the walk stays in range.
	 */
	public static List<Boolean> label = new ArrayList<Boolean>();

	public static void main(String[] args) throws FileNotFoundException, IOException {
		HashMap<String, String> argsMap = parseArgs(args);

		System.out.println("==== begin configuration ====");
		for (String key : argsMap.keySet()) {
			System.out.println(key + "\t\t" + argsMap.get(key));
		}
		System.out.println("==== end configuration ====");

		String filenamein = argsMap.get("-filenamein");
		String filenameout = argsMap.get("-filenameout");

		System.out.println(filenamein);
		System.out.println(filenameout);

		writer = new PrintWriter(filenameout, "UTF-8");
		filein = new BufferedReader(
				new InputStreamReader(new FileInputStream(filenamein), StandardCharsets.UTF_8));

		// main fills writer and filein itself, so processfile can run directly; a caller such as
		// newcomma must assign both fields first.
		processfile();
	}

	/**
	 * Converts each line of filein and writes its result to writer, then closes both.
	 */
	public static void processfile() throws IOException {
		// Line counter used only in the no-root message; it is incremented before processing, so
		// the first line is reported as 1.
		int t =0;
		String pLine = filein.readLine();
		while (pLine != null) {

			// Splitting on single spaces leaves empty tokens where spaces repeat; they are dropped
			// so that each kept token is one relation.
			String xptemp[] = pLine.split(" ");
			List<String> StrgList = new ArrayList<String>();
			for (int i = 0; i < xptemp.length; i++)
				if (!xptemp[i].isEmpty()) StrgList.add(xptemp[i]);
			List<List<String>> listOfLists = new ArrayList<List<String>>();

			t++;
			for (String ls : StrgList) {
				List<String> StrgList2 = new ArrayList<String>();


				// "nsubj(said-2,he-1)" splits into "nsubj" and "said-2,he-1)". A token with no '('
				// fails on parts[1].
				String[] parts = ls.split("\\(");
				String temp1 = parts[0], temp2 = parts[1];
				StrgList2.add(temp1);


				parts = temp2.split(",");
				// Three or more parts mean a word contains a comma. For "punct(said-3,,-4)" the
				// parts are ["said-3", "", "-4)"]. Walking back, "" has no '-', so it is joined
				// onto the dependent as ",-4)". "said-3" has a '-', so it becomes the head, with
				// any earlier parts rejoined by commas.
				if(parts.length >= 3) {
					temp1 = ""; temp2 = parts[parts.length-1];
					for (int i = parts.length-2; i >= 0; i--) {
						String pieces[] = parts[i].split("-");
						if(pieces.length == 1) {
							temp2 = parts[i] + "," + temp2;
						}
						else {
							temp1 = temp1 + parts[i];
							for (int j = i-1; j >= 0; j--) {
								temp1 = parts[j] + "," + temp1;
							}
							break;
						}
					}
				}
				else {
					temp1 = parts[0]; temp2 = parts[1];
				}


				// Cuts at the last '-', so hyphenated words keep their hyphens: "well-known-5"
				// gives word "well-known" and index "5". A trailing apostrophe is cut and
				// apostrophes are removed from the index, so "don't-4'" gives "don't" and "4".
				for (int i = temp1.length()-1; i >= 0; i--) {
					if(temp1.charAt(i) == '-') {
						String s1 = temp1.substring(0, i), s2;
						if(temp1.charAt(temp1.length()-1) == '\'') s2 = temp1.substring(i + 1, temp1.length()-1);
						else s2 = temp1.substring(i + 1, temp1.length());
						s2 = s2.replace("'", "");
						StrgList2.add(s1);
						StrgList2.add(s2);
						break;
					}
				}


				// Drops the closing ')' and splits the dependent the same way, so "he-1)" yields
				// "he" and "1".
				parts = temp2.split("\\)");
				temp2  = parts[0];
				for (int i = temp2.length()-1; i >= 0; i--) {
					if(temp2.charAt(i) == '-') {
						String s1 = temp2.substring(0, i), s2;
						if(temp2.charAt(temp2.length()-1) == '\'') s2 = temp2.substring(i + 1, temp2.length()-1);
						else s2 = temp2.substring(i + 1, temp2.length());
						s2 = s2.replace("'", "");
						StrgList2.add(s1);
						StrgList2.add(s2);
						break;
					}
				}


				// Rows whose head and dependent words match are left out, so row indices count
				// only the kept rows. The example token ends up as [nsubj, said, 2, he, 1].
				if (!StrgList2.get(1).trim().equals(StrgList2.get(3).trim())) listOfLists.add(StrgList2);
			}
			label.clear();
			for (List<String> list : listOfLists) {
				label.add(false);
			}
			// An empty line yields no rows; getRoot then returns 0, which is not below size 0, so
			// the line gets the no-root message.
			int rootindex = getRoot(listOfLists);
			if (rootindex < listOfLists.size()) {
				label.set(rootindex, true);
				/*--------------------------print set of chidren k=ind1-----------------------*/
				String indx = Integer.toString(rootindex);
				String indext = listOfLists.get(rootindex).get(4);
				// Lists the rows headed by the root's dependent word, that is, the top-level
				// children.
				List<String> matrix = getmatrix(indx, indext, listOfLists);
				// With no children, the line consists of the root's dependent word alone.
				if (matrix.isEmpty()) {
					writer.println(listOfLists.get(rootindex).get(3));
					writer.flush();
					pLine = filein.readLine();
					continue;
				}
				List<String> matrix2 = new ArrayList<String>();
				for (int i = 1; i < matrix.size(); i++) {
					matrix2.add(matrix.get(i));
				}
				label.set(Str2Int(matrix.get(0)), true);
				// The first child's head word is the root's dependent word, so it is printed
				// first. "root(ROOT-0,said-2) nsubj(said-2,he-1) dobj(said-2,it-3)" gives children
				// ["1","2"]. This prints "said ", then myprocess_nocomma("1", ["2"]) prints "he",
				// a space and, through myprocess, "it", giving "said he it".
				writer.print(listOfLists.get(Str2Int(matrix.get(0))).get(1) + " ");
				writer.flush();
				myprocess_nocomma(matrix.get(0), matrix2, listOfLists);
				writer.println();
				writer.flush();
			} 
			else {
				// An output line is still written, so output lines stay aligned with input lines.
				writer.println("error - no root");
				System.out.println("error - no root " + t);
			}
			writer.flush();
			pLine = filein.readLine();
		}
		System.out.println("done");
		filein.close();
		writer.close();
	}

	/**
	 * matrix holds the row indices of s's siblings not yet printed. With siblings left, the method
	 * prints s's word, walks its first child with the other children as that child's siblings,
	 * adds a space and moves on to the first sibling. Without siblings it prints the word and its
	 * subtree, or only the word. Head indices must form a tree, since a cycle would recurse
	 * without end.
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
	 * Children are matched by comparing each row's head index with s numerically. Results follow
	 * row order, not word position, which fixes the printing order.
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
	 * Unflushed variant of the traversal; processfile's later flush writes its output. Siblings
	 * after a subtree are separated by two spaces.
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
				// With no siblings left, the subtree is not followed by a space here, unlike the
				// flushed walk.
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
	 * The first row headed by index 0 wins; a line with two such rows is walked only from the
	 * earlier one.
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
	 * Non-numeric text in an index field throws NumberFormatException out of the walk.
	 */
	public static int Str2Int(String value) {

		return Integer.parseInt(value);

	}

	/**
	 * Unlike processfile, this keeps the empty tokens that repeated spaces produce. Exceptions are
	 * only printed, and whatever rows were read come back.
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
	 * An option at the end with no following value is ignored, and tokens that are not options and
	 * not values are skipped.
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
