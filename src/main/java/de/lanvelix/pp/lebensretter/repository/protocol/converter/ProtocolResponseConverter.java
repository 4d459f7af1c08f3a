package de.lanvelix.pp.lebensretter.repository.protocol.converter;

import de.lanvelix.pp.lebensretter.client_api.model.MobileRetterGatewayV1ModelsAnswerDto;
import de.lanvelix.pp.lebensretter.client_api.model.MobileRetterGatewayV1ModelsDescriptionAnswerDto;
import de.lanvelix.pp.lebensretter.client_api.model.MobileRetterGatewayV1ModelsMultipleChoiceAnswerDto;
import de.lanvelix.pp.lebensretter.client_api.model.MobileRetterGatewayV1ModelsResponseDto;
import de.lanvelix.pp.lebensretter.client_api.model.MobileRetterGatewayV1ModelsSingleChoiceAnswerDto;
import de.lanvelix.pp.lebensretter.repository.protocol.Area;
import de.lanvelix.pp.lebensretter.repository.protocol.FreeText;
import de.lanvelix.pp.lebensretter.repository.protocol.MultiSelect;
import de.lanvelix.pp.lebensretter.repository.protocol.Protocol;
import de.lanvelix.pp.lebensretter.repository.protocol.Question;
import de.lanvelix.pp.lebensretter.repository.protocol.Select;
import de.lanvelix.pp.lebensretter.repository.protocol.Subject;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

import javax.inject.Inject;

/**
 * Turns a stored Protocol into the gateway response DTO. Only questions that carry an answer are
 * sent.
 */
public class ProtocolResponseConverter {

    /**
     * Each discriminator names the answer's type for the receiving side and must match the DTO it
     * is set on.
     */
    static final String DISCRIMINATOR_FREE_TEXT = "MobileRetter.Gateway.V1.Models.DescriptionAnswerDto";
    static final String DISCRIMINATOR_MULTIPLE_CHOICE = "MobileRetter.Gateway.V1.Models.MultipleChoiceAnswerDto";
    static final String DISCRIMINATOR_SINGLE_CHOICE = "MobileRetter.Gateway.V1.Models.SingleChoiceAnswerDto";
    private final ProtocolTypeConverter mProtocolTypeConverter;

    @Inject
    ProtocolResponseConverter(final ProtocolTypeConverter protocolTypeConverter) {
        mProtocolTypeConverter = protocolTypeConverter;
    }

    /**
     * caseId must be UUID text, or UUID.fromString throws. No answers are skipped or recovered on
     * a bad id.
     */
    public MobileRetterGatewayV1ModelsResponseDto convert(final String caseId, final Protocol protocol) {
        final var responseDto = new MobileRetterGatewayV1ModelsResponseDto();
        final List<MobileRetterGatewayV1ModelsAnswerDto> answers = convertAnswers(protocol);
        return responseDto
                .caseId(UUID.fromString(caseId))
                .type(mProtocolTypeConverter.convert(protocol.getProtocolType()))
                .version(protocol.getVersion())
                .answers(answers);
    }

    /**
     * Answers keep the order of subjects, then areas, then questions. Unanswered questions are
     * left out, so the list may be empty.
     */
    private List<MobileRetterGatewayV1ModelsAnswerDto> convertAnswers(final Protocol protocol) {
        final var answers = new ArrayList<MobileRetterGatewayV1ModelsAnswerDto>();
        for (final Subject subject : protocol.getRefSubjects()) {
            for (final Area area : subject.getRefAreas()) {
                for (final Question question : area.getAllQuestions()) {
                    final MobileRetterGatewayV1ModelsAnswerDto answerDto = createAnswer(question);

                    if (answerDto != null) {
                        answers.add(answerDto);
                    }
                }
            }
        }

        return answers;
    }

    /**
     * Create a proper DTO based on the given question type. We cannot simply copy data from the question object to
     * some DTO because it may be missing answers. An example is {@link MultiSelect} where the referencing optionDto could
     * be {@code null}.
     *
     * @param question to create a DTO from
     * @return a proper DTO with an answer if at least one is given;
     * otherwise {@code null}
     */
    private MobileRetterGatewayV1ModelsAnswerDto createAnswer(final Question question) {
        final MobileRetterGatewayV1ModelsAnswerDto answerDto;
        // MultiSelect is tested before Select. If a class implemented both, it would be sent as
        // multiple choice.
        if (question instanceof FreeText) {
            answerDto = createFreeTextAnswer(question);
        } else if (question instanceof MultiSelect) {
            answerDto = createMultiSelectAnswer(question);
        } else if (question instanceof Select) {
            answerDto = createSelectAnswer(question);
        } else {
            // An unknown question type aborts the whole conversion instead of dropping that one
            // answer.
            throw new IllegalStateException("Question type in database not supported.");
        }

        // Only a real answer gets a question id. getQuestionId() must be UUID text, or this
        // throws.
        if (answerDto != null) {
            answerDto.questionId(UUID.fromString(question.getQuestionId()));
        }

        return answerDto;
    }

    /**
     * Creates a new answer if the given question has an answer.
     *
     * @param question to create a DTO from
     * @return a proper DTO if the question has an answer; otherwise {@code null}
     */
    private MobileRetterGatewayV1ModelsAnswerDto createFreeTextAnswer(final Question question) {
        final FreeText freeText = (FreeText) question;
        // Null and "" both count as unanswered. Whitespace-only text is still sent.
        if (freeText.getAnswer() != null && !freeText.getAnswer().isEmpty()) {
            return new MobileRetterGatewayV1ModelsDescriptionAnswerDto()
                    .description(freeText.getAnswer())
                    .discriminator(DISCRIMINATOR_FREE_TEXT);
        } else {
            return null;
        }
    }

    /**
     * Creates a new answer if the given question has an answer.
     *
     * @param question to create a DTO from
     * @return a proper DTO if the question has an answer; otherwise {@code null}
     */
    private MobileRetterGatewayV1ModelsAnswerDto createSelectAnswer(final Question question) {
        final Select select = (Select) question;
        final String selectedOption = select.getSelectedOption();
        // An empty or null selection means no answer. Otherwise the text must be a UUID.
        if (selectedOption != null && !selectedOption.isEmpty()) {
            return new MobileRetterGatewayV1ModelsSingleChoiceAnswerDto()
                    .optionId(UUID.fromString(select.getSelectedOption()))
                    .discriminator(DISCRIMINATOR_SINGLE_CHOICE);
        } else {
            return null;
        }
    }

    /**
     * Creates a new answer if the given question has an answer.
     *
     * @param question to create a DTO from
     * @return a proper DTO if the question has an answer; otherwise {@code null}
     */
    private MobileRetterGatewayV1ModelsAnswerDto createMultiSelectAnswer(final Question question) {
        final MultiSelect multiSelect = (MultiSelect) question;
        final List<UUID> optionIds = new ArrayList<>();
        // Null or empty entries are skipped one by one. For example, ["", id] yields a list
        // holding just that id. The list itself must not be null.
        for (final String optionId : multiSelect.getSelectedOptions()) {
            if (optionId != null && !optionId.isEmpty()) {
                optionIds.add(UUID.fromString(optionId));
            }
        }

        // Returns null instead of an empty choice list, so the question is left out entirely.
        if (optionIds.isEmpty()) {
            return null;
        }

        return new MobileRetterGatewayV1ModelsMultipleChoiceAnswerDto()
                .optionIds(optionIds)
                .discriminator(DISCRIMINATOR_MULTIPLE_CHOICE);
    }
}
