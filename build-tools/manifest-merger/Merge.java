import com.android.manifmerger.ManifestMerger2;
import com.android.manifmerger.MergingReport;
import com.android.utils.StdLogger;
import java.io.File;
import java.nio.file.Files;

/** Merges the libraries' manifests into the app's, as an Android build does (AGP's manifest merger).
 *  usage: java -cp <merger classpath> Merge.java app-manifest out-manifest applicationId lib-manifest... */
public class Merge {
  public static void main(String[] args) throws Exception {
    StdLogger logger = new StdLogger(StdLogger.Level.WARNING);
    // ${applicationId} in the manifests is replaced with args[2].
    ManifestMerger2.Invoker merger = ManifestMerger2.newMerger(new File(args[0]), logger, ManifestMerger2.MergeType.APPLICATION)
        .setPlaceHolderValue("applicationId", args[2])
        .withFeatures(ManifestMerger2.Invoker.Feature.REMOVE_TOOLS_DECLARATIONS);
    // Arguments from index 3 on are library manifests, added in order; there may be none.
    for (int i = 3; i < args.length; i++) merger.addLibraryManifest(new File(args[i]));
    MergingReport report = merger.merge();
    // On error nothing is written to args[1]; the report is logged and the exit status is 1.
    if (report.getResult().isError()) {
      report.log(logger);
      System.exit(1);
    }
    Files.writeString(new File(args[1]).toPath(), report.getMergedDocument(MergingReport.MergedManifestKind.MERGED));
  }
}
