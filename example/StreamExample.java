import com.e1c.g5rt.appliedobjects.stream.runtime.G5ReadableStream;
import com.e1c.g5rt.appliedobjects.stream.runtime.G5TemporaryWritableStream;
import com.e1c.g5rt.appliedobjects.stream.runtime.StringWritableStream;

import java.io.ByteArrayInputStream;
import java.nio.charset.StandardCharsets;

/**
 * Writes text into a temporary stream and reads it back, then copies a wrapped input into a
 * string stream.
 */
public class StreamExample
{

	public static void	main(final String[] args)
	{
		final G5TemporaryWritableStream temporary = new G5TemporaryWritableStream(16);
		temporary.write("Text held for later, past the memory threshold.");
		System.out.println("Temporary stream, " + temporary.getSize() + " bytes: "
			+ temporary.getReadableStream().readAsString());
		temporary.close();

		final StringWritableStream target = new StringWritableStream();
		G5ReadableStream.wrap(new ByteArrayInputStream("Текст из потока".getBytes(StandardCharsets.UTF_8)))
			.copyTo(target);
		System.out.println("String stream: " + target.asString());
	}

}
