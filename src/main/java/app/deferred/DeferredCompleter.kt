/*
 * Adapts a callback-style consumer to a coroutine CompletableDeferred. Each kind expects either a
 * successful response type or a CommandError, casts the incoming value to it and completes the
 * deferred with a wrapped value. Some error kinds also log through Timber or show an error dialog
 * first. A value of the wrong type throws ClassCastException, and the deferred is left incomplete.
 */
package app.deferred

import collections.CollectionUtils2
import com.syrino.android.app.callbacks.MNConsumer
import com.syrino.android.app.network.CommandError
import com.syrino.android.data.contracts.PageLoadResult
import com.syrino.android.data.json.ListData
import com.syrino.android.data.result.SimpleResult
import com.syrino.android.features.aboutmegenerator.data.AboutMeQuestions
import com.syrino.android.features.aboutmegenerator.json.response.AboutMeData
import com.syrino.android.features.aboutmegenerator.json.response.AboutMeQuestionsData
import com.syrino.android.features.ai.json.response.AiChatArrayData
import com.syrino.android.features.ai.json.response.AiChatBooleanData
import com.syrino.android.features.ai.json.response.AiChatTextData
import com.syrino.android.features.feed.models.FeedInstance
import com.syrino.android.features.gamification.managers.ReceivedGiftsPageableModel
import com.syrino.android.features.notifications.NotificationManager
import com.syrino.android.features.textenhancement.json.response.TextEnhancementResponseData
import com.syrino.android.ui.utils.DialogUtil
import results.ErrorResults
import kotlinx.coroutines.CompletableDeferred
import text.StringConcat
import timber.log.Timber
import java.io.Serializable

/** Completes [deferred] with the callback's result; [kind] selects how the result is wrapped. */
class DeferredCompleter(
  val deferred: CompletableDeferred<Any>,
  val kind: Int,
) : MNConsumer<Any>, Serializable {

  /**
   * Every kind except 7 completes the deferred directly with a value, never exceptionally.
   * Failures arrive as SimpleResult.Failure, as PageLoadResult.Error, or as whatever
   * ErrorResults.failure returns.
   */
  override fun acceptThrows(result: Any) {
    when (kind) {
      0 -> {
        result as ListData<*>
        deferred.complete(
          SimpleResult.Success(result))
      }
      1 -> {
        result as CommandError
        // The error is passed to ErrorResults.failure twice, labelled "commandError". Kinds 10,
        // 12, 25 and 27 use the label "error" instead.
        deferred.complete(ErrorResults.failure(result, "commandError", result))
      }
      2 -> {
        result as ListData<*>
        deferred.complete(
          SimpleResult.Success(result))
      }
      3 -> {
        result as CommandError
        deferred.complete(ErrorResults.failure(result, "commandError", result))
      }
      4 -> {
        result as ListData<*>
        deferred.complete(
          SimpleResult.Success(result))
      }
      5 -> {
        result as CommandError
        deferred.complete(ErrorResults.failure(result, "commandError", result))
      }
      6 -> {
        result as CommandError
        // Kinds 6, 8 and 21 wrap the error as PageLoadResult.Error instead of a SimpleResult or an
        // ErrorResults value.
        FeedInstance.let {
          deferred.complete(PageLoadResult.Error(result))
        }
      }
      7 -> {
        result as ListData<*>
        // Kind 7 leaves completion to NotificationManager.complete, which is given both the
        // deferred and the list.
        NotificationManager.complete(deferred, result)
      }
      8 -> {
        result as CommandError
        NotificationManager.let {
          deferred.complete(PageLoadResult.Error(result))
        }
      }
      9 -> {
        result as AboutMeQuestionsData
        // Raw question data is turned into an AboutMeQuestions model before completing, whereas
        // kind 11 passes AboutMeData through unchanged.
        val model = AboutMeQuestions.createFromData(result)
        deferred.complete(SimpleResult.Success(model))
      }
      10 -> {
        result as CommandError
        deferred.complete(ErrorResults.failure(result, "error", result))
      }
      11 -> {
        result as AboutMeData
        deferred.complete(SimpleResult.Success(result))
      }
      12 -> {
        result as CommandError
        deferred.complete(ErrorResults.failure(result, "error", result))
      }
      13 -> {
        result as AiChatBooleanData
        // Only the boolean response field is delivered, not its wrapper.
        deferred.complete(SimpleResult.Success(result.response))
      }
      14 -> {
        result as CommandError
        val err: Throwable = result
        Timber.e(StringConcat.concat("I'm sorry Android, I'm afraid I can't decide that: ", err.message))
        deferred.complete(SimpleResult.Failure(err))
      }
      15 -> {
        result as AiChatArrayData
        val items = result.items
        // The list is presized using collectionSizeOrDefault with 10 as the default. It then
        // receives only the text of each item, in order; for example, three items give a
        // three-element list of strings.
        val list = ArrayList<String>(CollectionUtils2.collectionSizeOrDefault(items, 10))
        for (item in items) {
          list.add(item.text)
        }
        deferred.complete(SimpleResult.Success(list))
      }
      16 -> {
        result as CommandError
        val err: Throwable = result
        Timber.e(StringConcat.concat("I'm sorry Android, I'm afraid I can't do those: ", err.message))
        deferred.complete(SimpleResult.Failure(err))
      }
      17 -> {
        result as AiChatTextData
        deferred.complete(SimpleResult.Success(result.text))
      }
      18 -> {
        result as CommandError
        val err: Throwable = result
        Timber.e(StringConcat.concat("I'm sorry Android, I'm afraid I can't do that: ", err.message))
        deferred.complete(SimpleResult.Failure(err))
      }
      19 -> {
        result as List<*>

        deferred.complete(
          SimpleResult.Success(result))
      }
      20 -> {
        result as CommandError
        // Kind 20 is the only kind that also shows an error dialog before completing.
        DialogUtil.showError(result as Throwable)
        deferred.complete(
          SimpleResult.Failure(result as Throwable))
      }
      21 -> {
        result as CommandError
        ReceivedGiftsPageableModel.let {
          deferred.complete(PageLoadResult.Error(result))
        }
      }
      22 -> {
        result as ListData<*>
        deferred.complete(
          SimpleResult.Success(result))
      }
      23 -> {
        result as CommandError
        val err: Throwable = result
        // Kinds 23 and the fallback log at debug level, while kinds 14, 16 and 18 log at error
        // level.
        Timber.d(StringConcat.concat("Failed to query for cheers: ", err.message))
        deferred.complete(SimpleResult.Failure(err))
      }
      24 -> {
        result as ListData<*>
        val items = result.items
        // Kind 24 delivers the items list itself. Kind 28 copies it, and kinds 0, 2, 4 and 22
        // deliver the whole ListData.
        deferred.complete(SimpleResult.Success(items))
      }
      25 -> {
        result as CommandError
        deferred.complete(ErrorResults.failure(result, "error", result))
      }
      26 -> {
        result as TextEnhancementResponseData
        // Only the enhanced text is delivered.
        deferred.complete(SimpleResult.Success(result.text))
      }
      27 -> {
        result as CommandError
        deferred.complete(ErrorResults.failure(result, "error", result))
      }
      28 -> {
        result as ListData<*>
        val items = result.items
        // toList makes a new list, so later changes to result.items do not reach whoever awaits the
        // result.
        val list = items.toList()
        deferred.complete(SimpleResult.Success(list))
      }
      else -> {
        // Any kind above 28, or a negative one, ends up here and expects a CommandError.
        result as CommandError
        val err: Throwable = result
        Timber.d(StringConcat.concat("Failed to query for highlighted hashtags: ", err.message))
        deferred.complete(SimpleResult.Failure(err))
      }
    }
  }
}
