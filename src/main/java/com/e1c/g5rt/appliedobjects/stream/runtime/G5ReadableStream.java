/*
 * Adapts any InputStream into a runtime readable stream. The source is buffered if it does not
 * already buffer, then placed behind a one-byte push-back layer, so that after each read the
 * stream can look one byte ahead and release the source as soon as data runs out. Whole-content
 * operations (copyTo without a count, readAsString, readAsBytes) read to the end and then call
 * close, while copyTo with a count leaves the stream open. Closing runs the optional onClose
 * callback once and, unless the stream is marked non-closeable, closes the source and sets the
 * closed flag that makes later reads throw.
 */
package com.e1c.g5rt.appliedobjects.stream.runtime;

import com.e1c.annotations.Nullable;
import com.e1c.g5rt.appliedobjects.stream.common.ReadableStreamType;
import com.e1c.g5rt.appliedobjects.stream.runtime.util.G5EmptyInputStream;
import com.e1c.g5rt.appliedobjects.stream.runtime.util.G5ProxyInputStream;
import com.e1c.g5rt.appliedobjects.stream.runtime.util.G5PushBackInputStream;
import com.e1c.g5rt.bytes.ByteString;
import com.e1c.g5rt.types.IG5Type;
import com.e1c.g5rt.types.vals.IG5AutoCloseable;
import com.e1c.g5rt.utils.common.G5Preconditions;
import com.e1c.g5rt.utils.common.G5Strings;
import com.e1c.g5rt.utils.common.io.IOUtils;
import com.e1c.g5rt.utils.common.io.UncheckedIOException;
import com.google.common.base.Preconditions;

import java.io.BufferedInputStream;
import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;

public class G5ReadableStream
	extends G5ProxyInputStream
	implements IG5AutoCloseable
{

	/**
	 * An existing readable stream is returned as is, so it is not wrapped twice; any other stream
	 * gets a wrapper with no close callback.
	 */
	public static	G5ReadableStream	wrap(final InputStream inputStream)
	{
		if (inputStream instanceof G5ReadableStream)
		{
			return (G5ReadableStream)inputStream;
		}

		return new G5ReadableStream(inputStream, null);
	}

	/**
	 * Always builds a new wrapper, even around an existing readable stream, so that the callback
	 * can be attached.
	 */
	public static	G5ReadableStream	wrap(final InputStream inputStream, final Runnable onClose)
	{
		return new G5ReadableStream(inputStream, onClose);
	}

	protected				G5ReadableStream(final InputStream inputStream, final Runnable onClose)
	{
		// A push-back capacity of one byte is all afterRead needs to peek at and return a single
		// byte.
		super(new G5PushBackInputStream(wrapBuffered(inputStream), 1));
		this.onClose = onClose;
	}

	private static InputStream	wrapBuffered(final InputStream inputStream)
	{
		// A null argument fails every instanceof test, so it reaches the null check below instead
		// of being returned.
		if (isBuffered(inputStream)) return inputStream;

		G5Preconditions.checkArgumentNotNull(inputStream);
		return new BufferedInputStream(inputStream);
	}

	private static boolean		isBuffered(final InputStream inputStream)
	{
		// Recursion looks through push-back and proxy layers: a proxy over a push-back stream over
		// a ByteArrayInputStream counts as buffered, while a proxy over an unbuffered source does
		// not.
		return inputStream instanceof G5ReadableStream
			|| inputStream instanceof BufferedInputStream
			|| inputStream instanceof ByteArrayInputStream
			|| inputStream instanceof G5PushBackInputStream &&
				isBuffered(((G5PushBackInputStream)inputStream).getInnerStream())
			|| inputStream instanceof G5ProxyInputStream &&
				isBuffered(((G5ProxyInputStream)inputStream).getInner());
	}

	private G5PushBackInputStream	innerStream()
	{
		// The cast relies on in still holding the push-back stream installed by the constructor.
		return (G5PushBackInputStream) in;
	}

	//region ProxyInputStream

	@Override
	protected void							beforeRead(final long expected)
	{
		checkNotClosed();
	}

	/**
	 * Closes inner stream once the end of data is reached
	 */
	@Override
	protected void							afterRead(final long result)
	{
		// A result of -1 means the end was already hit, so the source is released right away.
		if (result == -1)
		{
			closeInner();
			return;
		}

		try
		{
			final G5PushBackInputStream inputStream = innerStream();
			// Peek one byte. If none is left, the source is closed now rather than on the next
			// read, so reading the last 10 bytes of a 10-byte source both returns 10 and releases
			// it. Otherwise the byte is pushed back so the next read still sees it.
			final int nextByte = inputStream.read();

			if (nextByte == -1)
			{
				closeInner();
			}
			else
			{
				inputStream.unread(nextByte);
			}
		}
		catch (final IOException e)
		{
			throw new G5InputOutputException(e);
		}
	}

	//endregion


	//region Close

	public boolean	isClosed()
	{
		return closed;
	}

	@Override public void	close()
	{
		// The callback is cleared before it runs, so a repeated close does not run it again; it
		// runs even when the stream is non-closeable.
		if (onClose != null)
		{
			final Runnable onCloseTmp = onClose;
			onClose = null;
			onCloseTmp.run();
		}

		// A non-closeable stream keeps its source open and closed stays false, so reading can go
		// on.
		if (isNonCloseable)
		{
			return;
		}

		closeInner();
		closed = true;
	}

	private void	closeInner()
	{
		try
		{
			// If closing throws, in keeps the old stream. Only close() sets the closed flag;
			// releasing at end of data leaves it false.
			in.close();
			in = G5EmptyInputStream.CLOSED_INPUT_STREAM;
		}
		catch (final IOException e)
		{
			throw new G5InputOutputException(e);
		}
	}

	private	boolean		closed		= false;
	@Nullable private	Runnable	onClose;

	//endregion

	//region	Reading

	@Override public IG5Type	getG5Type()
	{
		return ReadableStreamType.INSTANCE;
	}


	public long 			copyTo(final OutputStream outputStream)
	{
		checkNotClosed();
		G5Preconditions.checkArgumentNotNull(outputStream, "Target stream should not be null.");

		try
		{
			// Copies everything that is left, flushes the target, then closes this stream, which
			// also runs onClose.
			final long result = IOUtils.copy(this, outputStream);
			outputStream.flush();
			close();
			return result;
		}
		catch (final IOException e)
		{
			throw new G5InputOutputException(e);
		}
	}

	public long 			copyTo(final OutputStream outputStream, final long count)
	{
		checkNotClosed();
		G5Preconditions.checkArgumentNotNull(outputStream, "Target stream should not be null.");
		Preconditions.checkArgument(count >= 0, "Count should be greater then or equal to 0.");

		try
		{
			// Copies at most count bytes.
			final long result = IOUtils.copy(this, outputStream, count);
			outputStream.flush();
			// input stream is not closed here
			return result;
		}
		catch (final IOException e)
		{
			throw new G5InputOutputException(e);
		}
	}

	public String			readAsString()
	{
		checkNotClosed();
		return readAsString(null);
	}

	public String			readAsString(@Nullable final String charset)
	{
		checkNotClosed();
		String encoding = charset;
		// A null, empty or blank charset falls back to UTF-8.
		if (G5Strings.isNullOrBlank(encoding)) encoding = StandardCharsets.UTF_8.toString();

		try
		{
			final String result = IOUtils.readAsString(this, encoding);
			close();
			return result;
		}
		catch (final UncheckedIOException e)
		{
			// Only the message is carried over into the runtime exception.
			throw new G5InputOutputException(e.getMessage());
		}
	}

	public static G5InputOutputException	readFromClosedStreamException()
	{
		// Throws the exception itself, so the throw at call sites is never reached.
		throw new G5InputOutputException(IMessageList.MESSAGES.read_from_closed_stream());
	}

	public ByteString		readAsBytes()
	{
		try
		{
			// Reads to the end, then closes.
			final ByteString result = ByteString.readFrom(this);
			close();
			return result;
		}
		catch (final IOException e)
		{
			throw new G5InputOutputException(e);
		}
	}

	public void				setNonCloseable(final boolean nonCloseable)
	{
		// Affects only later calls to close.
		isNonCloseable = nonCloseable;
	}

	private boolean isNonCloseable = false;

	private void			checkNotClosed()
	{
		if (isClosed())
		{
			throw readFromClosedStreamException();
		}
	}

	//endregion

}
