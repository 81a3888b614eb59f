package com.valsafen.android.internal.textarea

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Text
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.tooling.preview.Preview
import com.valsafen.android.internal.theme.AppTheme
import com.valsafen.android.internal.designsystem.Spacing
import com.valsafen.android.internal.designsystem.TextAreaTheme.TextAreaAssistive
import com.valsafen.android.internal.designsystem.TextAreaTheme.TextAreaInput
import com.valsafen.android.internal.designsystem.TextAreaColors
import com.valsafen.android.internal.designsystem.TextFieldStyles
import com.valsafen.android.internal.resources.R
import androidx.compose.ui.unit.Dp

private const val PREVIEW_LABEL = "text test label"
private const val PREVIEW_HINT = "hint is here"
private const val PREVIEW_ASSISTIVE_TEXT = "assistive is here"

/**
 *
 * TextArea composable function displays a text area with an optional label and assistive text.
 *
 * @param content The text value to be displayed in the text area.
 * @param hint The placeholder text to be displayed in the text area when it is empty.
 * @param label An optional label text to be displayed above the text area.
 * @param assistiveText An optional assistive text to be displayed below the text area.
 * @param modifier The modifier to be applied to the composable.
 * @param textFieldHeight The height of the text field, defaults to the text area height dimension resource.
 * @param onTextChanged The callback function to be called when the text in the text area changes.
 *
 */
@Composable
internal fun TextArea(
	content: String,
	hint: String,
	label: String? = null,
	assistiveText: String? = null,
	modifier: Modifier = Modifier,
	textFieldHeight: Dp = dimensionResource(R.dimen.text_area_height),
	onTextChanged: (String) -> Unit
) {
	// spacedBy adds a gap only between children that are present, so leaving out the label or
	// assistive text leaves no empty gap.
	Column(
		verticalArrangement = Arrangement.spacedBy(Spacing.small),
		modifier = modifier.fillMaxWidth()
	) {
		// Only null hides the label. An empty string still adds a blank Text and its spacing gap.
		if (label != null) {
			Text(
				text = label,
				color = TextAreaColors.current.contentColor,
				style = TextAreaAssistive.labelTextStyle
			)
		}

		// The field keeps no text state of its own: it shows content, and onTextChanged only
		// reports edits, so the caller must pass the new text back as content or typing has no
		// visible effect. Typed text uses the same hint style as the placeholder.
		OutlinedTextField(
			modifier = Modifier
				.height(textFieldHeight)
				.fillMaxWidth(),
			value = content,
			onValueChange = onTextChanged,
			textStyle = TextAreaInput.hintTextStyle,
			placeholder = {
				Text(
					text = hint,
					color = TextAreaColors.current.placeholderColor,
					style = TextAreaInput.hintTextStyle
				)
			},
			colors = TextFieldStyles.Outlined.colors
		)

		if (assistiveText != null) {
			Text(
				text = assistiveText,
				color = TextAreaColors.current.contentColor,
				style = TextAreaAssistive.contentTextStyle
			)
		}
	}
}

@Composable
@Preview
private fun TextAreaPreview() {
	AppTheme {
		// The empty content makes the preview show the placeholder hint.
		TextArea(
			content = "",
			hint = PREVIEW_HINT,
			label = PREVIEW_LABEL,
			assistiveText = PREVIEW_ASSISTIVE_TEXT,
			onTextChanged = {}
		)
	}
}
